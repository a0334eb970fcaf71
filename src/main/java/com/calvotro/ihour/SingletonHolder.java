/*
 * Sets INSTANCE at class load to the SharedConfig held by AppUtils, creating one first if none
 * exists; the check and the creation share a lock on AppUtils.class.
 */
package com.calvotro.ihour;

public final class SingletonHolder {

    public static final SharedConfig INSTANCE;

    static {
        SharedConfig config;
        synchronized (AppUtils.class) {
            if (AppUtils.instance == null) {
                AppUtils.setInstance(new SharedConfig());
            }
            config = AppUtils.instance;
        }
        INSTANCE = config;
    }
}
