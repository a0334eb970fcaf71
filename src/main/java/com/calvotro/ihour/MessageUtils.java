/*
 * Marks an android.os.Message as asynchronous, so Looper synchronization barriers do not hold it
 * back.
 */
package com.calvotro.ihour;

import android.os.Message;

/**
 * Helper for {@link Message}.
 */
public final class MessageUtils {

    public static void setAsynchronous(Message message) {
        message.setAsynchronous(true);
    }
}
