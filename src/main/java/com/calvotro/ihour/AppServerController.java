package com.calvotro.ihour;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's own server calls (device registration), one per process. The upgrade window holds it
 * as its billing helper. api exists once initApi has run.
 */
public final class AppServerController {

    private static volatile AppServerController instance;

    /** The application context. */
    public Context context;

    /** The server calls; null until initApi. */
    public Api api;

    /** The server calls the app makes. */
    public interface Api {
        /** A form POST of fields to url with headers; the caller enqueues or executes it. */
        Call post(String url, Map<String, String> fields, Map<String, String> headers);
    }

    private AppServerController(Context context) {
        this.context = context;
    }

    /** The shared instance, built on first use. */
    public static AppServerController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppServerController.class) {
                if (instance == null) {
                    Context applicationContext = context.getApplicationContext();
                    instance = new AppServerController(applicationContext != null ? applicationContext : context);
                }
            }
        }
        return instance;
    }

    /** Builds api over one HTTP client; later calls keep it. */
    public synchronized void initApi() {
        if (api != null) {
            return;
        }
        OkHttpClient client = new OkHttpClient();
        api = (url, fields, headers) -> {
            FormBody.Builder body = new FormBody.Builder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.add(field.getKey(), field.getValue());
            }
            Request.Builder request = new Request.Builder().url(url).post(body.build());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
            return client.newCall(request.build());
        };
    }

    /** Headers of every call: the user's language. */
    public HashMap<String, String> getHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", Locale.getDefault().toLanguageTag());
        return headers;
    }
}
