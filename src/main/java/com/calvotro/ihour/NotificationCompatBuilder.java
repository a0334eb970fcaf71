/*
 * Mutable holder of notification settings that turns them into a platform Notification. build goes
 * through NotificationBuilderImpl, letting an attached style apply itself first and add its extras
 * afterwards. The shared Notification field carries the timestamp, stream type and flags that
 * setFlag edits directly. setStyle keeps the style and this builder pointing at each other.
 */
package com.calvotro.ihour;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationCompatBuilder {
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    public IconCompat largeIcon;
    public NotificationStyle style;
    public String groupKey;
    public Bundle extras;
    /**
     * These lists start empty and are filled by callers before build.
     */
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public final ArrayList<NotificationPerson> extenders = new ArrayList<>();
    public final ArrayList<NotificationAction> invisibleActions = new ArrayList<>();
    public final boolean showTimestamp;
    public boolean localOnly;
    public int color;
    public int priority;
    public int visibility;
    public final Notification notification;
    public final Context context;
    public String channelId;
    public int number;
    @Deprecated
    public final ArrayList<String> people;
    public final boolean systemActionsAllowed;

    public NotificationCompatBuilder(Context context, String str) {
        this.showTimestamp = true;
        this.localOnly = false;
        this.color = 0;
        this.priority = 0;
        // Private visibility is the default, so lock-screen display is limited unless a caller
        // changes it.
        this.visibility = Notification.VISIBILITY_PRIVATE;
        this.notification = new Notification();
        this.context = context;
        this.channelId = str;
        // The timestamp is taken when the builder is created, not when build is called.
        this.notification.when = System.currentTimeMillis();
        // -1 is the platform's default stream type constant for notifications.
        this.notification.audioStreamType = -1;
        this.number = 0;
        this.people = new ArrayList<>();
        this.systemActionsAllowed = true;
    }

    /**
     * Text longer than 5120 characters is cut to its first 5120, so a 6000-character text keeps
     * characters 0 to 5119. Null or shorter text is returned unchanged.
     */
    public static CharSequence truncateText(CharSequence charSequence) {
        return (charSequence == null || charSequence.length() <= 5120) ? charSequence : charSequence.subSequence(0, 5120);
    }

    public final Notification build() {
        NotificationBuilderImpl impl = new NotificationBuilderImpl(this);
        NotificationCompatBuilder builderCompat = impl.builderCompat;
        NotificationStyle currentStyle = builderCompat.style;
        // The style applies itself to the impl before the platform builder is built, so that its
        // settings are part of the result.
        if (currentStyle != null) {
            currentStyle.apply(impl);
        }
        int i = Build.VERSION.SDK_INT;
        Notification.Builder builder = impl.platformBuilder;
        Notification notification;
        // From API 24 the builder is built directly. Only below 24 are the collected extras set on
        // the builder explicitly before building.
        if (i >= 26) {
            notification = builder.build();
        } else if (i >= 24) {
            notification = builder.build();
        } else {
            builder.setExtras(impl.extras);
            notification = builder.build();
        }
        if (currentStyle != null) {
            builderCompat.style.getClass();
        }
        // Style extras are added only when the built notification has an extras bundle; otherwise
        // they are skipped without error.
        if (currentStyle != null && notification.extras != null) {
            currentStyle.addExtras(notification.extras);
        }
        return notification;
    }

    /**
     * Sets or clears the given bits and leaves the others as they are. With flags 0101,
     * setFlag(0100, false) gives 0001 and setFlag(0010, true) gives 0111.
     */
    public final void setFlag(int i, boolean z) {
        Notification notification = this.notification;
        if (z) {
            notification.flags = i | notification.flags;
        } else {
            notification.flags = (~i) & notification.flags;
        }
    }

    /**
     * A null bitmap clears the large icon. Below API 27 a bitmap larger than the compat maximum is
     * scaled down, keeping its aspect ratio.
     */
    public final void setLargeIcon(Bitmap bitmap) {
        if (bitmap == null) {
            this.largeIcon = null;
            return;
        }
        if (Build.VERSION.SDK_INT < 27) {
            Resources resources = this.context.getResources();
            int dimensionPixelSize = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width);
            int dimensionPixelSize2 = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height);
            if (bitmap.getWidth() > dimensionPixelSize || bitmap.getHeight() > dimensionPixelSize2) {
                // The smaller of the two ratios is used so that both sides fit. With a 64 by 64
                // limit, a 128 by 96 bitmap gets min(0.5, 0.667) = 0.5 and becomes 64 by 48.
                // Math.max(1, ...) avoids dividing by a zero size.
                double scale = Math.min((double) dimensionPixelSize / Math.max(1, bitmap.getWidth()), (double) dimensionPixelSize2 / Math.max(1, bitmap.getHeight()));
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(bitmap.getWidth() * scale), (int) Math.ceil(bitmap.getHeight() * scale), true);
            }
        }
        PorterDuff.Mode mode = IconCompat.DEFAULT_TINT_MODE;
        bitmap.getClass();
        // Type 1 is IconCompat's bitmap type, with the bitmap held in mObj1.
        IconCompat iconCompat = new IconCompat(1);
        iconCompat.mObj1 = bitmap;
        this.largeIcon = iconCompat;
    }

    /**
     * Passing the current style does nothing, and null detaches it. The recursive call returns at
     * once because the style is already set, so it only runs the equality check again.
     */
    public final void setStyle(NotificationStyle newStyle) {
        if (this.style != newStyle) {
            this.style = newStyle;
            if (newStyle != null) {
                if (newStyle.builder != this) {
                    newStyle.builder = this;
                    setStyle(newStyle);
                }
            }
        }
    }
}
