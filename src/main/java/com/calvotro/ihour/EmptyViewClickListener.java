package com.calvotro.ihour;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.fragment.TodayFragment;

/** The "add" text of the Today tab's empty view: opens the editor for a new top-level entry. */
public final class EmptyViewClickListener implements View.OnClickListener {
    private final TodayFragment fragment;

    public EmptyViewClickListener(TodayFragment fragment) {
        this.fragment = fragment;
    }

    /** Starts EditEntryActivity in add mode (0) with no entry and no parent. */
    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        Intent intent = new Intent(context, EditEntryActivity.class);
        intent.putExtra("PARAM_MODE", EditEntryActivity.MODE_ADD);
        intent.putExtra("PARAM_ENTRY_ID", (String) null);
        intent.putExtra("PARAM_PARENT_ENTRY_ID", (String) null);
        context.startActivity(intent);
    }
}
