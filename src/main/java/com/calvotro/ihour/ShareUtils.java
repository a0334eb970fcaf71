/*
 * Static helpers that share an image with text through CSShareHelper.shareTextImage, using the
 * app's file provider authority. Most paths go through shareImageWithSuffix, which can append a
 * fixed suffix string, supplies the home share title and the app name, and then pauses tracking on
 * the calling activity. Views are first rendered to bitmaps with a caption by
 * ShareImageRenderer.captureView.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.calvotro.clhaze.R;
import com.calvotro.clover_common.CSShareHelper;

import java.text.MessageFormat;

public final class ShareUtils {

    public static void shareImage(Context context, Bitmap bitmap, String str) {
        shareImageWithSuffix(context, bitmap, str, true);
    }

    /**
     * bool picks the start or stop caption. That caption serves as the share text and, looked up
     * again through the resources, as the text drawn on the captured image. bool is unboxed, so it
     * must not be null.
     */
    public static void shareWithToggle(Context context, View view, Boolean bool) {
        String string = context.getString(bool.booleanValue() ? R.string.user_share_startwith_text : R.string.user_share_stopwith_text);
        float padding = ShareImageRenderer.padding;
        boolean booleanValue = bool;
        Intrinsics.checkNotNullParameter(context, "context");
        shareImage(context, booleanValue ? ShareImageRenderer.captureView(view, context.getResources().getString(R.string.user_share_startwith_text), true) : ShareImageRenderer.captureView(view, context.getResources().getString(R.string.user_share_stopwith_text), true), string);
    }

    public static void shareActivityImage(Activity activity, String str, String str2, String str3, Bitmap bitmap) {
        StringBuilder create = new StringBuilder(str2);
        create.append(activity.getString(R.string.share_activity_image_text_suffix));
        CSShareHelper.shareTextImage(activity, str, create.toString(), str3, bitmap, "com.calvotro.ihour.fileProvider");
    }

    public static void shareFormattedMessage(Context context, View view, String str, String str2) {
        // MessageFormat fills the first two placeholders of the rank text with str and str2, while
        // the image gets its own fixed caption.
        String format = MessageFormat.format(context.getString(R.string.user_share_rank_text), new Object[]{str, str2});
        float padding = ShareImageRenderer.padding;
        shareImage(context, ShareImageRenderer.captureView(view, context.getResources().getString(R.string.user_share_rank_image_text), true), format);
    }

    public static void shareImageWithSuffix(Context context, Bitmap bitmap, String str, Boolean bool) {
        // bool is unboxed, so a null value throws; shareImage always passes true.
        if (bool.booleanValue()) {
            StringBuilder create = new StringBuilder(str);
            create.append(context.getString(R.string.share_activity_image_text_suffix));
            str = create.toString();
        }
        CSShareHelper.shareTextImage(context, context.getString(R.string.home_share_title), str, context.getString(R.string.app_name), bitmap, "com.calvotro.ihour.fileProvider");
        ((BaseToolbarActivity) context).setTrackingPause(true);
    }
}
