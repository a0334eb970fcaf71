package com.calvotro.ihour;

import com.calvotro.clover_cloud.models.user_entities.CSDoubleAuthEntity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Hands the answer of a double-auth check to block: the parsed answer, or null when there is none. */
public final class DoubleAuthCallback implements Callback<String> {

    private final CloudAccountBase owner;
    private final Function1<CSDoubleAuthEntity, Unit> block;

    public DoubleAuthCallback(CloudAccountBase owner, Function1<CSDoubleAuthEntity, Unit> block) {
        this.owner = owner;
        this.block = block;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        block.invoke(parse(response));
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        block.invoke(null);
    }

    /** The body as a CSDoubleAuthEntity; null for an empty or malformed body. */
    static CSDoubleAuthEntity parse(Response<String> response) {
        String body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return new Gson().fromJson(body, CSDoubleAuthEntity.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
