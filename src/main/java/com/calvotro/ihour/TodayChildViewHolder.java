/*
 * Holds the views of one Today row as public final fields, filled once through a single
 * constructor. The row's listeners and binders read them afterwards; for example,
 * TimerPlayClickListener swaps the toggle image. The holder does no lookups or work itself and
 * only stores the 21 views it is given.
 */
package com.calvotro.ihour;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.ihour.ui.views.DefaultImageView;
import com.calvotro.ihour.ui.views.DragFrameLayout;
import com.calvotro.ihour.ui.views.PickerRecyclerView;

/**
 * The views of one Today row (layout_today_item_child), looked up once by TodayChildItemView.
 * The constructor takes them in TodayChildItemView's lookup order.
 */
public final class TodayChildViewHolder {

    /** The inflated root, the card's outer container. */
    public final FrameLayout todayItemChildContainer;
    public final LinearLayout todayItemChildContent;
    public final ImageView todayItemChildIconContainer;
    public final ImageView todayItemChildTimerAction;
    public final ImageView todayItemChildOption;
    public final DefaultImageView todayItemChildIcon;
    public final DefaultImageView todayItemChildTask;
    /**
     * TimerPlayClickListener sets this to the play icon after pausing and the pause icon after
     * resuming, so the image follows the countdown's paused state.
     */
    public final ImageView todayItemChildToggle;
    public final ImageView todayItemChildPlay;
    /** The minute picker shown while the row is dragged open. */
    public final PickerRecyclerView todayItemChildProgressInfo;
    public final TextView todayItemChildTotalDuration;
    public final TextView todayItemChildTimerTitle;
    public final TextView todayItemChildDescription;
    public final TextView todayItemChildReminderInfo;
    public final TextView todayItemChildTimer;
    public final TextView todayItemChildTitle;
    public final DragFrameLayout dragLayout;
    public final View todayItemChildBorder;
    /** Panel shown while the row is dragged past an action. */
    public final LinearLayout todayItemChildRestView;
    /** Panel shown when no timer runs. */
    public final LinearLayout todayItemInitialLayout;
    /** Panel shown while a timer runs. */
    public final LinearLayout todayItemChildStartupView;

    /**
     * Arguments are positional and many share a type: six TextViews in a row, and five plain
     * ImageViews spread across the list. Swapping two of the same type still compiles and silently
     * binds the wrong view, so callers must keep this exact order.
     */
    public TodayChildViewHolder(FrameLayout todayItemChildContainer, LinearLayout todayItemChildContent,
            ImageView todayItemChildIconContainer, ImageView todayItemChildTimerAction,
            ImageView todayItemChildOption, DefaultImageView todayItemChildIcon,
            DefaultImageView todayItemChildTask, ImageView todayItemChildToggle,
            ImageView todayItemChildPlay, PickerRecyclerView todayItemChildProgressInfo,
            TextView todayItemChildTotalDuration, TextView todayItemChildTimerTitle,
            TextView todayItemChildDescription, TextView todayItemChildReminderInfo,
            TextView todayItemChildTimer, TextView todayItemChildTitle, DragFrameLayout dragLayout,
            View todayItemChildBorder, LinearLayout todayItemChildRestView,
            LinearLayout todayItemInitialLayout, LinearLayout todayItemChildStartupView) {
        // Each parameter is stored unchanged in the field of the same name, and nothing is checked
        // for null.
        this.todayItemChildContainer = todayItemChildContainer;
        this.todayItemChildContent = todayItemChildContent;
        this.todayItemChildIconContainer = todayItemChildIconContainer;
        this.todayItemChildTimerAction = todayItemChildTimerAction;
        this.todayItemChildOption = todayItemChildOption;
        this.todayItemChildIcon = todayItemChildIcon;
        this.todayItemChildTask = todayItemChildTask;
        this.todayItemChildToggle = todayItemChildToggle;
        this.todayItemChildPlay = todayItemChildPlay;
        // The picker is stored like any other view; the holder does not set up its adapter or
        // position.
        this.todayItemChildProgressInfo = todayItemChildProgressInfo;
        this.todayItemChildTotalDuration = todayItemChildTotalDuration;
        this.todayItemChildTimerTitle = todayItemChildTimerTitle;
        this.todayItemChildDescription = todayItemChildDescription;
        this.todayItemChildReminderInfo = todayItemChildReminderInfo;
        this.todayItemChildTimer = todayItemChildTimer;
        this.todayItemChildTitle = todayItemChildTitle;
        this.dragLayout = dragLayout;
        this.todayItemChildBorder = todayItemChildBorder;
        this.todayItemChildRestView = todayItemChildRestView;
        this.todayItemInitialLayout = todayItemInitialLayout;
        this.todayItemChildStartupView = todayItemChildStartupView;
    }
}
