package com.calvotro.ihour.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.IOException;
import java.io.InputStream;

/**
 * The app's image view: a Fresco drawee that loads the URIs callers pass to setImageURI
 * ("asset:///...", "res:///...", files and web addresses) through the image pipeline.
 *
 * <p>When Fresco has not been initialized, as in a JVM test, the view still works: it is built
 * as in the layout editor, without a controller, and setImageURI decodes local images itself
 * (assets, resources, files and content URIs) while a web image shows the placeholder.
 */
public class DefaultImageView extends SimpleDraweeView {

    public DefaultImageView(Context context) {
        super(context);
    }

    public DefaultImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Also true while Fresco is uninitialized, so SimpleDraweeView's constructor skips the
     * controller builder that only Fresco.initialize provides.
     */
    @Override
    public boolean isInEditMode() {
        return super.isInEditMode() || !Fresco.hasBeenInitialized();
    }

    /**
     * Every setImageURI and setActualImageResource variant ends here. Without a controller
     * builder the image is decoded on the calling thread and shown as the hierarchy's actual
     * image, so its scale type and rounding still apply; a null or unreadable URI shows the
     * placeholder.
     */
    @Override
    public void setImageURI(Uri uri, @Nullable Object callerContext) {
        if (getControllerBuilder() != null) {
            super.setImageURI(uri, callerContext);
            return;
        }
        Drawable image = uri == null ? null : loadLocal(uri);
        if (image == null) {
            getHierarchy().reset();
        } else {
            getHierarchy().setImage(image, 1f, true);
        }
    }

    /**
     * Loads res:///id as the drawable of that id, and an asset, file or content URI as a bitmap.
     * Web addresses and unreadable images give null.
     */
    private Drawable loadLocal(Uri uri) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return null;
        }
        try {
            if ("res".equals(scheme)) {
                // res:///2131231856 names the drawable by its id in the last path segment
                return ContextCompat.getDrawable(getContext(), Integer.parseInt(uri.getLastPathSegment()));
            }
            try (InputStream input = open(getContext(), uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Opens asset:///path from the app's assets and any other URI through the content resolver. */
    public static InputStream open(Context context, Uri uri) throws IOException {
        if ("asset".equals(uri.getScheme())) {
            String path = uri.getPath();
            return context.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
        }
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("Cannot open " + uri);
        }
        return input;
    }
}
