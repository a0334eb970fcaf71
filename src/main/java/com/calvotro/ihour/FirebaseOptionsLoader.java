// Stand-in for com.google.firebase.FirebaseOptions (Firebase is served by no registry).
package com.calvotro.ihour;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

/** The Firebase options of the app, read from its string resources as FirebaseOptions.fromResource does. */
public final class FirebaseOptionsLoader {

    /** The google_app_id resource; options exist only when it is set. */
    public final String applicationId;

    private FirebaseOptionsLoader(String applicationId) {
        this.applicationId = applicationId;
    }

    /** The options from the google_app_id string resource, or null when the app has none. */
    public static FirebaseOptionsLoader fromResource(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        String applicationId = resources.getString(id);
        return TextUtils.isEmpty(applicationId) ? null : new FirebaseOptionsLoader(applicationId);
    }
}
