/*
 * Answers no to DragListener's reset prompt. It closes the dialog and returns the drag layout to
 * its running state, since the timer keeps going.
 */
package com.calvotro.ihour;

import android.content.DialogInterface;

public final class ResetCancelListener implements DialogInterface.OnClickListener {

    public final DragListener listener;

    public ResetCancelListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        listener.holder.dragLayout.onTimerRunning();
    }
}
