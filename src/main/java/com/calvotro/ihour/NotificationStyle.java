package com.calvotro.ihour;

import android.app.Notification;
import android.os.Bundle;

/** Big-text style of a notification: a longer title and text shown when the notification is expanded. */
public class NotificationStyle {
    /** The builder this style is attached to; set by {@link NotificationCompatBuilder#setStyle}. */
    public NotificationCompatBuilder builder;
    public CharSequence bigContentTitle;
    public CharSequence bigText;

    /** Applies the style to the platform builder that {@code impl} wraps. */
    public void apply(NotificationBuilderImpl impl) {
        impl.platformBuilder.setStyle(new Notification.BigTextStyle()
                .setBigContentTitle(bigContentTitle)
                .bigText(bigText));
    }

    /** Adds the expanded title and text to the built notification's extras. */
    public void addExtras(Bundle extras) {
        if (bigContentTitle != null) {
            extras.putCharSequence(Notification.EXTRA_TITLE_BIG, bigContentTitle);
        }
        if (bigText != null) {
            extras.putCharSequence(Notification.EXTRA_BIG_TEXT, bigText);
        }
    }
}
