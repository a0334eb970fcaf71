package com.calvotro.clover_cloud.net_controller;

import com.calvotro.clover_cloud.models.CSDeviceInfoModel;
import com.calvotro.ihour.SignInSession;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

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

        @POST("users/sign_in")
        Call<ResponseBody> signIn(@Body RequestBody body);

        @POST("users/sign_up")
        Call<ResponseBody> signUp(@Body RequestBody body);

        @PUT("users/me")
        Call<ResponseBody> updateUser(@Body RequestBody body);

        @POST("users/auth_policy")
        Call<ResponseBody> authPolicy(@Body RequestBody body);

        @POST("users/double_auth")
        Call<ResponseBody> doubleAuth(@Body RequestBody body);

        @GET("users/me/session")
        Call<ResponseBody> session(@Header("User-Agent") String userAgent, @QueryMap Map<String, String> params);
    }

    /** Answer to requestSessionCookie: sessionPath is the cookie the server set, api the URL asked. */
    public interface OnSessionResponseListener {
        void onSessionLoad(String sessionPath, String api);
    }

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** Signs in with name and password; callback gets the answer text (CSUpdateUserEntity JSON). */
    public static void signInWithName(SignInSession session, Callback<String> callback, String name, String password,
                                      Map<String, String> extraParams) {
        Map<String, Object> fields = new HashMap<>(extraParams);
        fields.put("username", name);
        fields.put("password", password);
        enqueueText(session.api.signIn(json(fields)), callback);
    }

    /** Registers name with password (and its confirmation); callback gets the answer text. */
    public static void signUpWithName(SignInSession session, Callback<String> callback, String name, String password,
                                      String confirmPassword, Map<String, String> extraParams) {
        Map<String, Object> fields = new HashMap<>(extraParams);
        fields.put("username", name);
        fields.put("password", password);
        fields.put("password_confirmation", confirmPassword);
        enqueueText(session.api.signUp(json(fields)), callback);
    }

    /** Saves the user's profile; callback gets the answer text (CSUpdateUserEntity JSON). */
    public static void updateUser(SignInSession session, Callback<String> callback, String nickname, String bio,
                                  String location, boolean anonymous, boolean force) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("nickname", nickname);
        fields.put("bio", bio);
        fields.put("location", location);
        fields.put("anonymous", anonymous);
        fields.put("force", force);
        enqueueText(session.api.updateUser(json(fields)), callback);
    }

    /** Asks whether username may stay signed in on this device; callback gets a CSDoubleAuthEntity JSON. */
    public static void getUserAuthPolicy(SignInSession session, Callback<String> callback, String username,
                                         CSDeviceInfoModel device) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("username", username);
        fields.put("device", device);
        enqueueText(session.api.authPolicy(json(fields)), callback);
    }

    /** Checks username and password again for this device; callback gets a CSDoubleAuthEntity JSON. */
    public static void doubleCheckUserAuth(SignInSession session, Callback<String> callback, String username,
                                           String password, CSDeviceInfoModel device) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("username", username);
        fields.put("password", password);
        fields.put("device", device);
        enqueueText(session.api.doubleAuth(json(fields)), callback);
    }

    /** Asks for a web session; listener gets the Set-Cookie value. No answer or no cookie: nothing is called. */
    public static void requestSessionCookie(SignInSession session, OnSessionResponseListener listener, String userAgent,
                                            Map<String, String> params) {
        session.api.session(userAgent, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String cookie = response.headers().get("Set-Cookie");
                if (response.body() != null) {
                    response.body().close();
                }
                if (response.isSuccessful() && cookie != null) {
                    listener.onSessionLoad(cookie, call.request().url().toString());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    private static RequestBody json(Map<String, Object> fields) {
        return RequestBody.create(new Gson().toJson(fields), JSON);
    }

    /**
     * Sends call and hands its body to callback as text; a failed read or transport goes to onFailure. The callback
     * gets the call itself (typed as its text answer), as callbacks that declare it non-null need one.
     */
    @SuppressWarnings("unchecked")
    private static void enqueueText(Call<ResponseBody> call, Callback<String> callback) {
        Call<String> textCall = (Call<String>) (Call<?>) call;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    callback.onResponse(textCall, Response.error(response.errorBody(), response.raw()));
                    return;
                }
                String text;
                try (ResponseBody body = response.body()) {
                    text = body != null ? body.string() : null;
                } catch (IOException e) {
                    callback.onFailure(textCall, e);
                    return;
                }
                callback.onResponse(textCall, Response.success(text, response.raw()));
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                callback.onFailure(textCall, t);
            }
        });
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
