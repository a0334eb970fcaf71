package com.calvotro.clover_cloud.models.user_entities;

/** The server's answer to a double-auth check of a user on this device (JSON). */
public class CSDoubleAuthEntity {

    /** The user and device passed the check. */
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
