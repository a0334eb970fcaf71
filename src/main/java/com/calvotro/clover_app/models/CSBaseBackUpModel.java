package com.calvotro.clover_app.models;

/**
 * Base of a backup payload: the time the backup was made and the decryption (format) code of the
 * data. Gson writes the fields under their own names (a restore reads mTimeStamp back).
 */
public class CSBaseBackUpModel {

    private long mTimeStamp;
    private int  mDecryption;

    public CSBaseBackUpModel(long timeStamp, int decryption) {
        mTimeStamp = timeStamp;
        mDecryption = decryption;
    }
}
