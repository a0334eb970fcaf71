package com.calvotro.ihour;

import android.app.Activity;
import android.view.View;

/** What the pro hint card does: it shows while the user has no pro, and a tap opens the upgrade window. */
public class ProHintUiController {

    /** True when the card should show, i.e. without pro or a trial. */
    public boolean shouldShow() {
        return !PremiumHolder.hasPremiumOrTrial();
    }

    /** Opens the upgrade window from the tapped card. */
    public void onHintClicked(Activity activity, View card) {
        UpgradePopupHelper.INSTANCE.showUpgradeWindow(activity, card);
    }
}
