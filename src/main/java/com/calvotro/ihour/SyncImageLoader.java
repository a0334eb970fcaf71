package com.calvotro.ihour;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

import com.calvotro.ihour.ui.views.DefaultImageView;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Loads an image into a view before returning: asset:/// and file:// URIs are decoded here, other
 * URIs (res:///, http) through Fresco's pipeline. Used where a view is drawn to a bitmap right
 * after it is filled, such as share images, so an asynchronous load would arrive too late.
 */
public final class SyncImageLoader {

    private static final String TAG = "SyncImageLoader";

    private SyncImageLoader() {
    }

    /**
     * Decodes the image at uri and sets it on view. A null uri or a failed load leaves the view as
     * it was.
     */
    public static void loadImageSync(ImageView view, String uri) {
        if (uri == null) {
            return;
        }
        Uri parsed = Uri.parse(uri);
        if ("asset".equals(parsed.getScheme()) || "file".equals(parsed.getScheme())) {
            try (InputStream in = DefaultImageView.open(view.getContext(), parsed)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                Log.w(TAG, "Could not load " + uri, e);
            }
            return;
        }
        ImageRequest request = ImageRequest.fromUri(parsed);
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        try {
            CloseableReference<CloseableImage> reference = DataSources.waitForFinalResult(dataSource);
            if (reference == null) {
                return;
            }
            try {
                CloseableImage image = reference.get();
                if (image instanceof CloseableBitmap) {
                    Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        // A copy, because the pipeline may recycle its bitmap once the reference closes.
                        view.setImageBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                    }
                }
            } finally {
                CloseableReference.closeSafely(reference);
            }
        } catch (Throwable t) {
            Log.w(TAG, "Could not load " + uri, t);
        } finally {
            dataSource.close();
        }
    }

    /** Same as {@link #loadImageSync(ImageView, String)}. */
    public static void load(ImageView view, String uri) {
        loadImageSync(view, uri);
    }

    /** Same as {@link #loadImageSync(ImageView, String)}. */
    public static void loadImage(ImageView view, String uri) {
        loadImageSync(view, uri);
    }
}
