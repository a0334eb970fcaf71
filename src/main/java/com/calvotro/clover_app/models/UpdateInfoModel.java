package com.calvotro.clover_app.models;

/**
 * A newer app version the server offers; the update dialog's ignore button stores its version.
 */
public class UpdateInfoModel {

    /** The version code of the update. */
    private int version;

    public int getVersion() {
        return version;
    }
}
