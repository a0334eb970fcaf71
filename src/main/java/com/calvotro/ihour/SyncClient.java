package com.calvotro.ihour;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The sync endpoint of the cloud server (a Retrofit service); CloudAccountBase.syncClient. */
public interface SyncClient {

    /** Sends queued commits; the answer is the server's JSON text. */
    @POST("sync")
    Call<String> pushSync(@Body RequestBody body, @Query("time") String time,
                          @Query("encrypted") String encrypted, @QueryMap Map<String, String> params);
}
