/*
 * Handles drag gestures on a timer card's DragFrameLayout; EntryAdapter creates one per bind with
 * that row's views. State changes switch between the idle, secondary and running layouts and
 * update the hint text. The first idle state also builds the time-slot picker. State 0 asks
 * whether to reset, but only while a timer is running. Releasing the drag passes the last added
 * minutes for the entry to YearQueries.showAddTimeDialog, and a plain click starts
 * EntryInfoActivity for the entry. PositionChangeListener and both reset dialog listeners read
 * this object's fields.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.ui.activity.EntryInfoActivity;
import com.calvotro.ihour.ui.views.DragFrameLayout;

public final class DragListener implements DragFrameLayout.DragListener {
    public final EntryAdapter entryAdapter;
    public final DataDisplayModel model;
    public final ImageView stopButton;
    public final EntryAdapter.ItemViewHolder holder;
    public final View idleLayout;
    public final View secondaryLayout;
    public final View runningLayout;
    /**
     * Made fresh by EntryAdapter on every bind and shared with that bind's TimerStartListener, so
     * the options built here are the ones a start reads.
     */
    public final TimeSlotAdapter timeSlotAdapter;
    public final TextView hintView;

    public DragListener(EntryAdapter entryAdapter, DataDisplayModel model,
                        ImageView stopButton, EntryAdapter.ItemViewHolder holder,
                        View idleLayout, View secondaryLayout,
                        View runningLayout, TimeSlotAdapter adapter,
                        TextView hintView) {
        this.entryAdapter = entryAdapter;
        this.model = model;
        this.stopButton = stopButton;
        this.holder = holder;
        this.idleLayout = idleLayout;
        this.secondaryLayout = secondaryLayout;
        this.runningLayout = runningLayout;
        this.timeSlotAdapter = adapter;
        this.hintView = hintView;
    }

    @Override
    public final void onDragStateChanged(int state) {
        // The state numbers come from DragFrameLayout; each case only swaps layouts, hints and
        // picker setup.
        Context context = entryAdapter.context;
        switch (state) {
            case 0:
                // The stop button has a click listener only while the row shows a running timer,
                // because EntryAdapter and the stop listeners set and clear it. So this prompt
                // appears only then. Answering no restores the running drag state, and answering
                // yes clicks stop.
                if (stopButton != null &&
                        stopButton.hasOnClickListeners()) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
                    String message = context.getResources().getString(R.string.prompt_reset_drag_timer);
                    builder.setMessage(message);
                    builder.setNegativeButton(context.getResources().getString(R.string.reset_cancel),
                            new ResetCancelListener(this));
                    builder.setPositiveButton(context.getResources().getString(R.string.reset_confirm),
                            new ResetConfirmListener(this));
                    builder.show();
                }
                break;
            case 1:
                // Only the idle layout stays visible in this state.
                idleLayout.setVisibility(View.VISIBLE);
                secondaryLayout.setVisibility(View.GONE);
                runningLayout.setVisibility(View.GONE);
                if (holder.picker != null) {
                    TimeSlotAdapter adapter = timeSlotAdapter;
                    // The picker is set up once per TimeSlotAdapter. Since each bind brings a new
                    // adapter, a rebound row sets it up again on its next state 1.
                    if (adapter.options == null) {
                        adapter.options = YearQueries.buildFifteenMinuteOptions(context);
                        int measuredWidth = holder.picker.getMeasuredWidth();
                        // keep the picker width a multiple of the five visible slots
                        int left = measuredWidth % 5;
                        if (left != 0) {
                            // Example: a width of 1083 px leaves 3, so the picker becomes 1080 px,
                            // or 216 px for each of the five slots.
                            measuredWidth = measuredWidth - left;
                            ViewGroup.LayoutParams params = holder.picker.getLayoutParams();
                            params.width = measuredWidth;
                            holder.picker.setLayoutParams(params);
                        }
                        // The adapter is given the trimmed full width, and is given the picker
                        // before being attached to it.
                        adapter.itemWidth = measuredWidth;
                        adapter.pickerView = holder.picker;
                        adapter.pickerView.setLayoutManager(
                                new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                        holder.picker.setAdapter(adapter);
                        // Picker moves show or hide the idle layout's time alert.
                        holder.picker.setOnCurrentPosChangeListener(new PositionChangeListener(this));
                    }
                }
                break;
            case 2:
                // Count-up hint in black, with the idle layout swapped for the secondary one.
                hintView.setText(context.getResources().getString(R.string.release_count_up_time));
                hintView.setTextColor(context.getResources().getColor(R.color.colorBlack));
                idleLayout.setVisibility(View.GONE);
                secondaryLayout.setVisibility(View.VISIBLE);
                break;
            case 3:
                // Add-time hint in the primary colour; layout visibility is left as it was.
                hintView.setText(context.getResources().getString(R.string.release_add_time));
                hintView.setTextColor(context.getResources().getColor(R.color.colorAppPrimary));
                break;
        }
    }

    @Override
    public final void onDragRelease(DragFrameLayout dragFrameLayout) {
        EntryAdapter adapter = entryAdapter;
        SharedPreferences prefs = adapter.context.getApplicationContext()
                .getSharedPreferences("PREFERENCE_NAME_LAST_ADDED_MINUTES", Context.MODE_PRIVATE);
        // The last added minutes are stored under the entry id in a private preferences file; when
        // nothing is stored this gives 0.
        int init = prefs.getInt(String.valueOf(model.getEntryId()), 0);
        YearQueries.showAddTimeDialog(adapter.context, adapter.realm, dragFrameLayout,
                model.getEntryId(), init);
    }

    @Override
    public final void onInterceptChange(boolean disable) {
        // Passes the flag to the RecyclerView parent, so while the card is being dragged the list
        // does not take over the touch stream.
        holder.itemView.getParent().requestDisallowInterceptTouchEvent(disable);
    }

    @Override
    public final void onDragClick() {
        EntryInfoActivity.ModelFactory.start(entryAdapter.context, model.getEntryId());
    }
}
