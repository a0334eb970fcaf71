/*
 * Pauses or resumes the countdown that TimerStartListener started, keeping the toggle icon and the
 * alarm in step with it.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.view.View;

import com.calvotro.ihour.models.DataDisplayModel;

import java.util.Calendar;

public final class TimerToggleListener implements View.OnClickListener {

    public final TimerStartListener listener;
    public final ActiveCountdown countdown;

    public TimerToggleListener(TimerStartListener listener, ActiveCountdown countdown) {
        this.listener = listener;
        this.countdown = countdown;
    }

    @Override
    public final void onClick(View v) {
        BaseCountdown timer = countdown;
        // The state is read after toggle, so paused describes the state just entered.
        timer.toggle();
        boolean paused = timer.paused;
        TimerStartListener owner = listener;
        if (paused) {
            // Pausing shows ic_control_pause and cancels the alarm for the model's request id.
            owner.toggleButton.setImageResource(R.drawable.ic_control_pause);
            Context context = owner.entryAdapter.context;
            AlarmScheduler.cancelAlarm(owner.model.getRequestId(), context);
        } else {
            owner.toggleButton.setImageResource(R.drawable.ic_control_start);
            // Resuming sets the alarm again only while counting down, for now plus
            // remainingMillis. Here the message is the title followed by a fixed suffix, not the
            // template_remind_alarm text TimerStartListener uses.
            if (!timer.countingUp) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis() + timer.remainingMillis);
                Context context = owner.entryAdapter.context;
                DataDisplayModel model = owner.model;
                AlarmScheduler.setAlarm(context, model.getRequestId(), -1, model.getTitle() + "\u65f6\u95f4\u5230", calendar);
            }
        }
    }
}
