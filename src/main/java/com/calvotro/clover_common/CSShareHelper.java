package com.calvotro.clover_common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shares a text together with an image through the system share sheet.
 */
public final class CSShareHelper {

    private CSShareHelper() {
    }

    /**
     * Writes bitmap as a PNG into the cache folder "share", exposes it through the FileProvider of
     * authority and opens a chooser titled title for an ACTION_SEND of the image with text and
     * subject. Without a bitmap, or when writing fails, only the text is shared.
     */
    public static void shareTextImage(Context context, String title, String text, String subject,
                                      Bitmap bitmap, String authority) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        Uri uri = bitmap == null ? null : writeCacheImage(context, bitmap, authority);
        if (uri != null) {
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /** The content Uri of bitmap saved as cache/share/share.png, or null when it cannot be written. */
    private static Uri writeCacheImage(Context context, Bitmap bitmap, String authority) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return FileProvider.getUriForFile(context, authority, file);
    }
}
