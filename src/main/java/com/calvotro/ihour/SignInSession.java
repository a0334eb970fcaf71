package com.calvotro.ihour;

import com.calvotro.clover_cloud.net_controller.CSUserController;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/** The network client of a cloud account: the user API of its host, over the account's HTTP client. */
public final class SignInSession {

    public final CSUserController.Api api;

    /** hostUrl must end with "/"; client carries the account's cookies and headers. */
    public SignInSession(String hostUrl, OkHttpClient client) {
        // Answers reach the screens on the main thread, as Retrofit does on a device.
        Handler main = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder().baseUrl(hostUrl).client(client).callbackExecutor(main::post).build()
                .create(CSUserController.Api.class);
    }
}
