package com.calvotro.ihour;

import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The answer to the double-auth policy check: a user who fails it on this device is signed out. */
public final class CloudController implements Callback<String> {

    private final CloudAccountBase owner;

    public CloudController(CloudAccountBase owner) {
        this.owner = owner;
    }

    /** Only a parsed answer that says the check failed signs out; other answers change nothing. */
    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        CSDoubleAuthEntity result = DoubleAuthCallback.parse(response);
        if (result != null && !result.isSuccess()) {
            ProPrefs.setPro(CloudAccountBase.Companion.getApplicationContext(), false);
            owner.onLogOut();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
