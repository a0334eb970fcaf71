package com.calvotro.clover_cloud.net_controller;

import com.calvotro.ihour.SignInSession;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** The user requests of the cloud API; each is sent on the session's client and answers callback. */
public final class CSUserController {

    private CSUserController() {
    }

    /** The user endpoints, relative to the host. */
    public interface Api {
        @GET("users/me")
        Call<ResponseBody> user();

        @GET("users/me/inbox")
        Call<ResponseBody> inbox();

        @POST("users/me/inbox/{id}/read")
        Call<ResponseBody> inboxRead(@Path("id") String messageId);
    }

    /** Fetches the signed-in user; callback stores it. */
    public static void refreshUser(SignInSession session, Callback<ResponseBody> callback) {
        session.api.user().enqueue(callback);
    }

    /** Fetches the user's inbox. */
    public static void requestInbox(SignInSession session, Callback<ResponseBody> callback) {
        session.api.inbox().enqueue(callback);
    }

    /** Marks inbox message messageId read. */
    public static void requestInboxReaded(SignInSession session, String messageId, Callback<ResponseBody> callback) {
        session.api.inboxRead(messageId).enqueue(callback);
    }
}
