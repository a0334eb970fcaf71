package com.calvotro.ihour;

import android.view.View;

/** Title listener of the edit-entry form: the toolbar's done button works only with a title. */
public final class ImageItemBinder implements EntryAdapter.TitleListener {
    public final View button;

    public ImageItemBinder(View button) {
        this.button = button;
    }

    @Override
    public void onTitleEmptyChanged(boolean notEmpty) {
        button.setEnabled(notEmpty);
    }
}
