/*
 * Answers yes to DragListener's reset prompt. It runs the stop button's current listener, which
 * stops the timer and offers to log its time, then forces the card to show only the idle layout.
 */
package com.calvotro.ihour;

import android.content.DialogInterface;
import android.view.View;

public final class ResetConfirmListener implements DialogInterface.OnClickListener {

    public final DragListener listener;

    public ResetConfirmListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Must run before the visibility changes, which override whatever layouts the stop
        // listener left shown.
        listener.stopButton.callOnClick();
        listener.idleLayout.setVisibility(View.VISIBLE);
        listener.secondaryLayout.setVisibility(View.GONE);
        listener.runningLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
