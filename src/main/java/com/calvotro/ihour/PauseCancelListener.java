/*
 * Closes the dialog when its button is pressed and takes no other action.
 */
package com.calvotro.ihour;

import android.content.DialogInterface;

public final class PauseCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
