package com.calvotro.ihour;

import android.content.DialogInterface;

/**
 * A dialog button that only closes the dialog (kind 1, the callers' cancel and keep buttons). The
 * target some callers pass is the screen part the dialog belongs to; closing needs nothing from it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    private final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    public DialogClickListener(int kind, Object target) {
        this(kind);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            dialog.dismiss();
        }
    }
}
