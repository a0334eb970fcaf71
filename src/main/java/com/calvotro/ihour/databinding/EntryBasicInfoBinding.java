/*
 * Looks up the header card's fourteen child views once, so callers reach them as fields instead of
 * repeating lookups. bind rejects a null root and then calls the private constructor, which finds
 * and casts each child in field order. The first missing id stops construction with a
 * NullPointerException naming the resource, and a view of another type fails its cast with a
 * ClassCastException. The root itself must be a FrameLayout.
 */
package com.calvotro.ihour.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvotro.ihour.R;
import com.calvotro.ihour.ui.views.CalendarGraphView;
import com.calvotro.ihour.ui.views.DefaultImageView;

/**
 * Views of the entry detail's header card (entry_basic_info).
 */
public final class EntryBasicInfoBinding {
    public final FrameLayout root;
    public final DefaultImageView imageIcon;
    public final TextView nameText;
    public final TextView dateText;
    public final TextView daysText;
    public final TextView tipText;
    public final TextView hoursText;
    public final TextView summaryText;
    public final TextView hintText;
    public final View headerContainer;
    public final TextView headerTitleText;
    public final TextView textConfirm;
    public final TextView textShare;
    public final TextView textFocus;
    public final CalendarGraphView calendarGraphView;

    /**
     * Private, so bind is the only way in and its null check always runs before any lookup.
     */
    private EntryBasicInfoBinding(View root) {
        this.root = (FrameLayout) root;
        imageIcon = (DefaultImageView) find(root, R.id.image_icon);
        nameText = (TextView) find(root, R.id.text_name);
        dateText = (TextView) find(root, R.id.text_date);
        daysText = (TextView) find(root, R.id.text_days);
        tipText = (TextView) find(root, R.id.text_tip);
        hoursText = (TextView) find(root, R.id.text_hours);
        summaryText = (TextView) find(root, R.id.text_summary);
        hintText = (TextView) find(root, R.id.text_hint);
        headerContainer = find(root, R.id.header_container);
        headerTitleText = (TextView) find(root, R.id.text_header_title);
        textConfirm = (TextView) find(root, R.id.text_confirm);
        textShare = (TextView) find(root, R.id.text_share);
        textFocus = (TextView) find(root, R.id.text_focus);
        // The graph must be a CalendarGraphView in the layout; a plain view under this id fails
        // the cast.
        calendarGraphView = (CalendarGraphView) find(root, R.id.calendar_graph_view);
    }

    /** Binds the card's root view; a missing view fails with its resource name. */
    public static EntryBasicInfoBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new EntryBasicInfoBinding(view);
    }

    /** The child with the id; throws with the resource name when it is missing. */
    private static View find(View view, int id) {
        // findViewById searches the root and all its descendants and returns the first match, so
        // an id repeated in the card binds whichever view comes first.
        View child = view.findViewById(id);
        if (child == null) {
            // getResourceName turns the numeric id into its resource name, so the message shows
            // which view is missing.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return child;
    }
}
