/*
 * Gathers data-collection settings from an application context, an optional timestamp and optional
 * InitParams. When params are given, the constructor copies their fields. With null params,
 * enabled stays true, and the other fields keep Java defaults: null for objects and 0 for
 * startTime.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.os.Bundle;

public final class DataCollectionConfig {
    public boolean enabled = true;
    public final Context appContext;
    public final Long timestamp;
    public InitParams params;
    public String appId;
    public String apiKey;
    public String projectId;
    public long startTime;
    public String storageName;
    public Boolean defaultEnabled;

    public DataCollectionConfig(Context context, InitParams initParams, Long timestamp) {
        ArgChecks.checkNotNull(context);
        // The application context is stored instead of the given context; both the given context
        // and its application context must be non-null for ArgChecks to pass.
        Context applicationContext = context.getApplicationContext();
        ArgChecks.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.timestamp = timestamp;
        if (initParams != null) {
            this.params = initParams;
            this.appId = initParams.appId;
            this.apiKey = initParams.apiKey;
            this.projectId = initParams.projectId;
            // This overrides the field's initial true value with whatever the params carry.
            this.enabled = initParams.enabled;
            this.startTime = initParams.startTime;
            this.storageName = initParams.storageName;
            Bundle bundle = initParams.extras;
            // defaultEnabled stays null when there are no extras; when extras lack the key,
            // getBoolean falls back to true.
            if (bundle != null) {
                this.defaultEnabled = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
