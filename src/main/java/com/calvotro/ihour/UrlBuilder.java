package com.calvotro.ihour;

import android.net.Uri;

/**
 * Addresses on the app's server: under the host setting (BackupPrefs.hostUrl) when one is stored,
 * as UserController reads it, else under {@link AppConstants#API_BASE_URL}.
 */
public final class UrlBuilder {

    /** The server addresses the app calls. */
    public enum UrlType {
        /** Where the device info (uuid, version, vendor) is posted. */
        CS_APP_URL_TYPE_DEVICE_TOKEN("device_tokens"),
        /** The feedback page, opened with the device and app details as parameters. */
        CS_APP_URL_TYPE_FEEDBACK("feedback"),
        /** The page listing the third-party SDKs and the data they collect. */
        CS_APP_URL_TYPE_SDK_PRIVACY_LIST("sdk_privacy_list");

        final String path;

        UrlType(String path) {
            this.path = path;
        }
    }

    private UrlBuilder() {
    }

    /** The server's base address: the stored host setting, else the app's own. */
    public static String baseUrl() {
        return BackupPrefs.hostUrl != null ? BackupPrefs.hostUrl : AppConstants.API_BASE_URL;
    }

    /**
     * The full address of type for the named app, e.g. ".../device_tokens/ihour_android". It holds no query, as
     * callers such as AppConstants.buildFeedbackUrl append their own "?...".
     */
    public static String getUrl(UrlType type, String appName) {
        return Uri.parse(baseUrl()).buildUpon()
                .appendEncodedPath(type.path)
                .appendPath(appName)
                .build()
                .toString();
    }
}
