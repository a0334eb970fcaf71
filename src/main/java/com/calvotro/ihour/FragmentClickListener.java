package com.calvotro.ihour;

import android.view.View;

import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.fragment.ListFragment;

/** Click listener of the entry list's empty view; kind 3 (its guide link) is the only one. */
public final class FragmentClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public FragmentClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 3: the guide link of ListFragment's empty view opens the quick guide (mode 0). */
    @Override
    public void onClick(View view) {
        if (kind == 3) {
            GuideActivity.Launcher.launchWithForceShow(((ListFragment) target).requireContext(), false);
            return;
        }
        throw new IllegalStateException("Unknown click kind " + kind);
    }
}
