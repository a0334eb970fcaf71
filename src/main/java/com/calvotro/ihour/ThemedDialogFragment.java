/*
 * Replaces the dialog a DialogFragment builds with a ThemedDialog made from the fragment's context
 * and theme, and applies the dialog style to it directly. For such dialogs STYLE_NO_INPUT makes
 * the window neither focusable nor touchable and then, like STYLE_NO_FRAME and STYLE_NO_TITLE,
 * calls setMode(1) on the delegate. STYLE_NORMAL changes nothing. Any other dialog gets the base
 * setupDialog.
 */
package com.calvotro.ihour;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

/**
 * A {@link DialogFragment} that uses a
 * {@link ThemedDialog}.
 *
 * @see ThemedDialog
 */
public class ThemedDialogFragment extends DialogFragment {

    public ThemedDialogFragment() {}

    public ThemedDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ThemedDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof ThemedDialog) {
            switch (style) {
                case STYLE_NO_INPUT:
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // fall through...
                case STYLE_NO_FRAME:
                case STYLE_NO_TITLE:
                    ((ThemedDialog) dialog).getDelegate().setMode(1);
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }
}
