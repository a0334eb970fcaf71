package com.calvotro.clover_common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;

/** Files in the app's private storage and view snapshots. */
public final class IOHelper {

    /** Folder under getFilesDir() that holds the app's own images. */
    private static final String IMAGE_DIR = "images";

    private IOHelper() {
    }

    /**
     * The private file for the named image, such as "focus_background". The folder is created if
     * needed; the file itself may not exist yet.
     */
    public static File getImageInternalFile(String name, Context context) {
        File dir = new File(context.getFilesDir(), IMAGE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** Draws the view into a new ARGB_8888 bitmap of its size; the view must be laid out with a non-zero size. */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
