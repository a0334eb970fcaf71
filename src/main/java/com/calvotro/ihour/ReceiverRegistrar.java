/*
 * Registers a broadcast receiver as not exported, so other apps cannot send broadcasts to it. It
 * returns whatever registerReceiver returns, which is the current sticky broadcast matching the
 * filter or null.
 */
package com.calvotro.ihour;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ReceiverRegistrar {
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        return context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

}
