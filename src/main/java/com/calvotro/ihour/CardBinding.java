package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.ihour.ui.views.DefaultImageView;

/**
 * Views of one entry card (item_entry_list_sub_card): a sub-entry card, or the entry_card include
 * of a top-level entry's list card. EntryListCardModelModelKt.show fills it.
 */
public final class CardBinding {
    public final FrameLayout root;

    public final DefaultImageView cardEntryIcon;

    /** Indent before the icon; only sub-entry cards keep it. */
    public final View cardEntryIconSize;

    public final TextView cardEntryTitle;

    /** Pause mark, shown for a paused entry. */
    public final ImageView cardEntryStatusPause;

    /** Whole hours recorded. */
    public final TextView cardEntryHour;

    /** Gap after the hours; only sub-entry cards keep it. */
    public final View cardEntryHourSize;

    /** Unit label after the hours. */
    public final TextView cardEntryMinute;

    public CardBinding(FrameLayout root, DefaultImageView cardEntryIcon, View cardEntryIconSize,
            TextView cardEntryTitle, ImageView cardEntryStatusPause, TextView cardEntryHour,
            View cardEntryHourSize, TextView cardEntryMinute) {
        this.root = root;
        this.cardEntryIcon = cardEntryIcon;
        this.cardEntryIconSize = cardEntryIconSize;
        this.cardEntryTitle = cardEntryTitle;
        this.cardEntryStatusPause = cardEntryStatusPause;
        this.cardEntryHour = cardEntryHour;
        this.cardEntryHourSize = cardEntryHourSize;
        this.cardEntryMinute = cardEntryMinute;
    }

    /** Binds a card's root view; a missing view fails with its resource name. */
    public static CardBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new CardBinding((FrameLayout) view,
                requireView(view, R.id.card_entry_icon),
                requireView(view, R.id.card_entry_icon_size),
                requireView(view, R.id.card_entry_title),
                requireView(view, R.id.card_entry_status_pause),
                requireView(view, R.id.card_entry_hour),
                requireView(view, R.id.card_entry_hour_size),
                requireView(view, R.id.card_entry_minute));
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
