package com.calvotro.ihour;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Saves share images to the gallery. */
public final class BitmapSaver {

    /** Gallery folder under Pictures that the images go to. */
    private static final String FOLDER = "IHour";

    private BitmapSaver() {
    }

    /**
     * Writes the bitmap as a PNG named {@code name}.png into Pictures/IHour and registers it with
     * MediaStore. Returns the image's content uri, or null when it could not be written. Runs I/O:
     * call it off the main thread.
     */
    public static Uri saveBitmap(Activity activity, Bitmap bitmap, String name) {
        ContentResolver resolver = activity.getContentResolver();
        String fileName = name + ".png";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped storage: MediaStore places the file; it stays hidden while pending.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + FOLDER);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    resolver.delete(uri, null, null);
                    return null;
                }
            } catch (IOException | RuntimeException e) {
                resolver.delete(uri, null, null);
                return null;
            }
            ContentValues done = new ContentValues();
            done.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
            return uri;
        }
        // Before Q the file is written to the public folder (needs WRITE_EXTERNAL_STORAGE) and then
        // added to MediaStore by its path.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), FOLDER);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                file.delete();
                return null;
            }
        } catch (IOException | RuntimeException e) {
            file.delete();
            return null;
        }
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        try {
            return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
