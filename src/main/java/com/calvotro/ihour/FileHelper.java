package com.calvotro.ihour;

import android.content.Context;

import java.io.File;

/** App file locations. */
public final class FileHelper {

    private FileHelper() {
    }

    /** The file a camera capture is written to (in the app's cache), replaced by each capture. */
    public static File getCaptureFile(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(dir, "capture.jpg");
    }
}
