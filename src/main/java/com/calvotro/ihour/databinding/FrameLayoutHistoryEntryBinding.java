/*
 * Holds the nine child views of one history row, along with the FrameLayout root, so an adapter
 * can fill the title, time, date, weekday, icon, focus tag and mood parts without repeating
 * lookups. Unlike the header card binding, bind finds and casts every child itself and hands them
 * to a constructor that only assigns. Java evaluates the arguments left to right, so lookups run
 * in the listed order and the first missing id ends with a NullPointerException naming it. A null
 * root is rejected before any lookup.
 */
package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.views.DefaultImageView;

/**
 * Views of one history row of the entry detail (frame_layout_history_entry).
 */
public final class FrameLayoutHistoryEntryBinding {
    public final FrameLayout root;
    public final TextView entryTitle;
    public final TextView entryTime;
    public final TextView dateDate;
    public final TextView dateWeek;
    public final DefaultImageView entryIcon;
    public final TextView focusTimeTag;
    public final LinearLayout containerMood;
    public final TextView entryMoodWord;
    public final DefaultImageView entryMoodImg;

    /**
     * Private and assignment-only, so every instance comes from bind with all ten views already
     * found and none of them null.
     */
    private FrameLayoutHistoryEntryBinding(FrameLayout root, TextView entryTitle, TextView entryTime, TextView dateDate,
                                           TextView dateWeek, DefaultImageView entryIcon, TextView focusTimeTag,
                                           LinearLayout containerMood, TextView entryMoodWord, DefaultImageView entryMoodImg) {
        this.root = root;
        this.entryTitle = entryTitle;
        this.entryTime = entryTime;
        this.dateDate = dateDate;
        this.dateWeek = dateWeek;
        this.entryIcon = entryIcon;
        this.focusTimeTag = focusTimeTag;
        this.containerMood = containerMood;
        this.entryMoodWord = entryMoodWord;
        this.entryMoodImg = entryMoodImg;
    }

    /** Binds the row's root view; a missing view fails with its resource name. */
    public static FrameLayoutHistoryEntryBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Each cast must match the layout: the icons are DefaultImageView, the mood holder is a
        // LinearLayout and the rest are TextView; a mismatch throws ClassCastException.
        return new FrameLayoutHistoryEntryBinding((FrameLayout) view,
                (TextView) find(view, R.id.entry_title), (TextView) find(view, R.id.entry_time),
                (TextView) find(view, R.id.date_date), (TextView) find(view, R.id.date_week),
                (DefaultImageView) find(view, R.id.entry_icon), (TextView) find(view, R.id.focus_time_tag),
                (LinearLayout) find(view, R.id.container_mood), (TextView) find(view, R.id.entry_mood_word),
                (DefaultImageView) find(view, R.id.entry_mood_img));
    }

    /** The child with the id; throws with the resource name when it is missing. */
    private static View find(View view, int id) {
        // The lookup covers the whole row subtree and takes the first view with the id.
        View child = view.findViewById(id);
        if (child == null) {
            // The message carries the resource name resolved from the id, so a layout missing one
            // of the nine children points straight at it.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return child;
    }
}
