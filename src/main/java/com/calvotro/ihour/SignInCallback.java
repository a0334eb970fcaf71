package com.calvotro.ihour;

import com.calvotro.clover_cloud.models.user_entities.CSUpdateUserEntity;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a sign-in: a successful answer stores the signed-in user and its token and tells the screens.
 * Built once per account and reused (UserController.getSignInCallback()).
 */
public class SignInCallback implements Callback<String> {

    protected final CloudAccountBase owner;

    public SignInCallback(CloudAccountBase owner) {
        this.owner = owner;
    }

    /** Only a parsed answer with success and a user signs in; other answers change nothing. */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String body = response.body();
        if (body == null) {
            return;
        }
        CSUpdateUserEntity result;
        try {
            result = new Gson().fromJson(body, CSUpdateUserEntity.class);
        } catch (JsonParseException e) {
            return;
        }
        if (result == null || !result.isSuccess() || result.getUser() == null) {
            return;
        }
        CSUserEntity user = result.getUser();
        if (result.token != null) {
            owner.onTokenUpdated(result.token);
        }
        NetworkUtils.saveUserEntity(CloudAccountBase.Companion.getApplicationContext(), user);
        owner.onUserUpdated(user);
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
