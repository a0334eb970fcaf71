package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvotro.ihour.CardBinding;
import com.calvotro.ihour.R;

/**
 * Views of a top-level entry's list card (constraint_layout_record_view): the entry's own card,
 * its colour tab, record texts and the container of its sub-entry cards.
 */
public final class ConstraintLayoutRecordViewBinding {
    public final ConstraintLayout root;

    /** The entry's own card (the entry_card include). */
    public final CardBinding entryCard;

    /** Colour tab beside the card; its background is set per entry. */
    public final View iconGradient;

    /** Record count, or that nothing is recorded yet. */
    public final TextView entrySubtitle;

    /** Date of the first record. */
    public final TextView entryHint;

    /** Holds one card per sub-entry. */
    public final LinearLayout containerSubEntries;

    public ConstraintLayoutRecordViewBinding(ConstraintLayout root, CardBinding entryCard, View iconGradient,
            TextView entrySubtitle, TextView entryHint, LinearLayout containerSubEntries) {
        this.root = root;
        this.entryCard = entryCard;
        this.iconGradient = iconGradient;
        this.entrySubtitle = entrySubtitle;
        this.entryHint = entryHint;
        this.containerSubEntries = containerSubEntries;
    }

    /** Binds the card's root view; a missing view fails with its resource name. */
    public static ConstraintLayoutRecordViewBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ConstraintLayoutRecordViewBinding((ConstraintLayout) view,
                CardBinding.bind(requireView(view, R.id.entry_card)),
                requireView(view, R.id.icon_gradient),
                requireView(view, R.id.entry_subtitle),
                requireView(view, R.id.entry_hint),
                requireView(view, R.id.container_sub_entries));
    }

    /** Finds a view of the card; a missing one fails with its resource name. */
    private static <T extends View> T requireView(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
