package com.calvotro.clover_cloud.models.message;

/** EventBus message of the user's state as the server answered it. */
public class CSMessageUserState {

    /** The server accepted the request; a sync may start. */
    public boolean success;

    /** The server ended the session; the user must be signed out. */
    public boolean needLogOut;

    /** The server asks for a check of the user's double-auth policy. */
    public boolean needCheckDoubleAuthPolicy;

    public CSMessageUserState(boolean success, boolean needLogOut, boolean needCheckDoubleAuthPolicy) {
        this.success = success;
        this.needLogOut = needLogOut;
        this.needCheckDoubleAuthPolicy = needCheckDoubleAuthPolicy;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isNeedLogOut() {
        return needLogOut;
    }

    public boolean isNeedCheckDoubleAuthPolicy() {
        return needCheckDoubleAuthPolicy;
    }
}
