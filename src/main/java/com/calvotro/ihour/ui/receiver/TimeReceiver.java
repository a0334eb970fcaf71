package com.calvotro.ihour.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvotro.ihour.models.MessageTimeTick;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the minute tick (ACTION_TIME_TICK, registered in code by TodayFragment) and posts a
 * {@link MessageTimeTick} on the bus.
 */
public class TimeReceiver extends BroadcastReceiver {

    /** Posts a MessageTimeTick for each ACTION_TIME_TICK; other actions are ignored. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            EventBus.getDefault().post(new MessageTimeTick());
        }
    }
}
