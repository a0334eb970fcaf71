package com.calvotro.ihour;

import android.view.View;

/**
 * Title listener of the add-entry form: the toolbar's done button is enabled only while the title
 * is non-empty. kind only records which caller built it.
 */
public final class ButtonItemBinder implements EntryAdapter.TitleListener {
    public final int kind;
    public final View button;

    public ButtonItemBinder(int kind, View button) {
        this.kind = kind;
        this.button = button;
    }

    @Override
    public void onTitleEmptyChanged(boolean notEmpty) {
        button.setEnabled(notEmpty);
    }
}
