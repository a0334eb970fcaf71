/*
 * Holds the fixed service addresses and builds the feedback page address. getChannelName reads the
 * CHANNEL meta-data entry of the app's own package. buildFeedbackUrl adds device, build, locale
 * and that channel to the feedback base address from UrlBuilder as query parameters.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.calvotro.ihour.ui.application.AppApplication;

public final class AppConstants {
    public static final String API_BASE_URL;
    public static final String PASSWORD_RESET_URL;

    static {
        Boolean debug = AppApplication.initialized;
        API_BASE_URL = "https://sync.example/api/v1/";
        PASSWORD_RESET_URL = "https://sync.example/m/users/password/new?_auth_required=1&_default_nav=1";
    }

    /**
     * Any exception while reading leaves channel null. This includes a package with no meta-data
     * bundle, where getString on the null bundle throws NullPointerException. The caller then gets
     * the fallback instead of an error.
     */
    public static String getChannelName(Context context) {
        String channel = null;
                        try {
                            PackageManager pm = context.getPackageManager();
                            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                                    PackageManager.GET_META_DATA);
                            Bundle metaData = appInfo.metaData;
                            channel = metaData.getString("CHANNEL");
                        } catch (Exception e) {
                            // missing meta-data falls back to the default channel
                        }

        String channelFinal = channel;
       // A missing CHANNEL key also yields null here, so both the failure case and the absent-key
       // case return "default".
       if(channelFinal == null) {
           channelFinal = "default";
       }

        return channelFinal;
    }

    /**
     * Parameters are appended in a fixed order, and only the first starts with "?". The device id
     * and the locale come from the controller's context, not from the argument.
     */
    public static String buildFeedbackUrl(ContextWrapper context) {
        AppServerController util = AppServerController.getInstance(context);
        String baseUrl = UrlBuilder.getUrl(UrlBuilder.UrlType.CS_APP_URL_TYPE_FEEDBACK, "ihour_android");
        StringBuilder sb = new StringBuilder(baseUrl);
        // Throws NullPointerException if the controller instance holds no context; the second
        // check before getString guards the same field again.
        Intrinsics.checkNotNull(util.context);
        sb.append("?app_udid=" + DeviceIdHelper.getUuid(util.context));
        sb.append("&app_build=146");
        sb.append("&app_version=" + "7.5.1");
        sb.append("&app_os=" + Build.VERSION.SDK_INT);
        // Manufacturer, brand and model are joined with no separator, so the values "M", "B" and
        // "X1" give "&app_model=MBX1".
        StringBuilder sb2 = new StringBuilder("&app_model=");
        sb2.append(Build.MANUFACTURER);
        sb2.append(Build.BRAND);
        sb2.append(Build.MODEL);
        sb.append(sb2.toString());

        Intrinsics.checkNotNull(util.context);
        // The locale comes from a string resource, so it follows the resource qualifiers of the
        // current configuration rather than a system locale call.
        String languageLocale = util.context.getString(com.calvotro.clover_app.R.string.cs_app_locale);
        Intrinsics.checkNotNullExpressionValue(languageLocale, "getString(...)");
        sb.append("&lang=" + languageLocale);

        sb.append("&vendor=" + getChannelName(util.context));

        String urlWithParams = sb.toString();
        Intrinsics.checkNotNullExpressionValue(urlWithParams, "toString(...)");
        return urlWithParams;
    }

}
