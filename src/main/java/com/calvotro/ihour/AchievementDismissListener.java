package com.calvotro.ihour;

import android.widget.PopupWindow;

import com.calvotro.ihour.models.MessageWidgetDialogClose;

import org.greenrobot.eventbus.EventBus;

/**
 * Runs when the achievement popup closes: runs the caller's callback, if any, then lets a dialog
 * opened from a widget close (it stayed open while achievements were shown).
 */
public final class AchievementDismissListener implements PopupWindow.OnDismissListener {

    private final AchievementCallback callback;

    public AchievementDismissListener(AchievementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.run();
        }
        EventBus.getDefault().post(new MessageWidgetDialogClose());
    }
}
