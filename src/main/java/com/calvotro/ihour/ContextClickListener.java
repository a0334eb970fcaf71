package com.calvotro.ihour;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.calvotro.ihour.ui.activity.SyncInitActivity;

/** Kind 0: a dialog button that opens the sync start screen, where the user picks which data to keep. */
public final class ContextClickListener implements DialogInterface.OnClickListener {

    private final int kind;
    private final Context context;

    public ContextClickListener(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            dialog.dismiss();
            context.startActivity(new Intent(context, SyncInitActivity.class));
        }
    }
}
