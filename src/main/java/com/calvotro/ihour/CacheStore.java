/*
 * Acts only when kind is 0 and the reply has a body. A reply that parses to a successful update
 * refreshes the account first and then the stored copy. Parse failures, failed calls and
 * unsuccessful updates return without touching either.
 */
package com.calvotro.ihour;

import com.calvotro.clover_cloud.models.user_entities.CSUpdateUserEntity;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Kind 0: receives a refreshed user for account and keeps it, in the account and in the saved
 * user. Failures and unsuccessful replies change nothing.
 */
public final class CacheStore implements Callback<ResponseBody> {

    private final int kind;
    private final CloudAccountBase account;

    public CacheStore(int kind, CloudAccountBase account) {
        this.kind = kind;
        this.account = account;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ResponseBody body = response.body();
        // Retrofit gives a null body for non-2xx replies, so an HTTP error stops here, as does any
        // kind other than 0.
        if (kind != 0 || body == null) {
            return;
        }
        CSUpdateUserEntity update;
        try {
            // string() reads the whole body. An IOException while reading, or malformed JSON (Gson
            // throws a RuntimeException for it), returns without change.
            update = new Gson().fromJson(body.string(), CSUpdateUserEntity.class);
        } catch (IOException | RuntimeException e) {
            return;
        }
        // fromJson returns null for an empty body, hence the null check before isSuccess.
        if (update != null && update.isSuccess()) {
            account.onUserUpdated(update.getUser());
            NetworkUtils.saveUserEntity(CloudAccountBase.Companion.getApplicationContext(), update.getUser());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }
}
