/*
 * Reads the popup from the shared PageAdapter at click time, so one listener serves whatever popup
 * the adapter holds then.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.PopupWindow;

/** Tapping a page of the achievement popup closes the popup. */
public final class AchievementPageCallback implements View.OnClickListener {

    private final PageAdapter adapter;

    public AchievementPageCallback(PageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        PopupWindow popup = adapter.popup;
        // A null or already closed popup is skipped, so a late tap does nothing.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
