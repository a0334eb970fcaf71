package com.calvotro.ihour;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Posted on the edit-entry title field when it is bound: focuses it, puts the cursor after the
 * text and opens the keyboard. delayTicks is how many more frames to wait first (the callers post
 * 5 for a new, empty title and 3 otherwise), so the list has settled before the keyboard opens.
 */
public final class TitleFocusRunnable implements Runnable {
    public final EntryAdapter entryAdapter;
    public final int delayTicks;
    public final EntryAdapter.ItemViewHolder holder;

    public TitleFocusRunnable(EntryAdapter entryAdapter, int delayTicks, EntryAdapter.ItemViewHolder holder) {
        this.entryAdapter = entryAdapter;
        this.delayTicks = delayTicks;
        this.holder = holder;
    }

    @Override
    public void run() {
        EditText titleEdit = holder.titleEdit;
        if (titleEdit == null) return;
        if (delayTicks > 0) {
            titleEdit.post(new TitleFocusRunnable(entryAdapter, delayTicks - 1, holder));
            return;
        }
        titleEdit.requestFocus();
        titleEdit.setSelection(titleEdit.getText().length());
        InputMethodManager imm = (InputMethodManager) entryAdapter.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(titleEdit, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
