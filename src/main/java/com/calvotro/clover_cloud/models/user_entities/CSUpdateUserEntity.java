package com.calvotro.clover_cloud.models.user_entities;

/** The server's answer to a user update or refresh (JSON): whether it worked, and the user. */
public class CSUpdateUserEntity {

    public boolean success;

    /** The user as now stored on the server; null when success is false. */
    public CSUserEntity user;

    /** The session token that a sign-in or sign-up answers with; later requests send it back. */
    public String token;

    public boolean isSuccess() {
        return success;
    }

    public CSUserEntity getUser() {
        return user;
    }
}
