/*
 * When the adapter holds an entry, a click opens a centered popup with two pickers. The first
 * lists three labeled choices, valued 0, 1 and 2, padded by two blank rows at each end. The second
 * lists duration options for the entry's planning type. Both pickers are preset from the entry.
 * The first picker's position changes go to PickerPositionHandler, and the cancel view gets a
 * PlanningConfirmListener holding both pickers, the entry, the trigger text and the popup. The
 * soft keyboard for the holder's title field is hidden on every click, with or without an entry.
 */
package com.calvotro.ihour;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.calvotro.ihour.models.DataTime;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.views.PickerListView;

import java.util.ArrayList;

public final class PlanningPickerClickListener implements View.OnClickListener {
    public final EntryAdapter owner;
    public final TextView trigger;
    public final EntryAdapter.ItemViewHolder holder;

    public PlanningPickerClickListener(EntryAdapter owner, TextView trigger, EntryAdapter.ItemViewHolder holder) {
        this.owner = owner;
        this.trigger = trigger;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        RealmEntry entry = owner.entry;
        Context c = owner.context;
        if (entry != null) {
            // Inflated with a null root, so the content view has no parent layout parameters until
            // the popup adopts it.
            View contentView = LayoutInflater.from(c).inflate(2131493145, null);

            TextView cancel = contentView.findViewById(R.id.cancel);
            PickerListView hourPicker = contentView.findViewById(R.id.hour);
            PickerListView minutePicker = contentView.findViewById(R.id.minute);
            PickerAdapter hourAdapter = new PickerAdapter(c);
            PickerAdapter minuteAdapter = new PickerAdapter(c);

            // Both pickers use the same row height, read from one dimension resource.
            hourAdapter.itemHeight = (int)c.getResources().getDimension(2131166004);
            minuteAdapter.itemHeight = (int)c.getResources().getDimension(2131166004);

            // The blank rows pad each end, so the labeled choices sit at list indices 2 to 4.
            ArrayList<DataTime> chosenTimes = new ArrayList<>();
            chosenTimes.add(new DataTime("", "", 0));
            chosenTimes.add(new DataTime("", "", 0));
            chosenTimes.add(new DataTime(c.getString(2131886784), "", 0));
            chosenTimes.add(new DataTime(c.getString(2131886786), "", 1));
            chosenTimes.add(new DataTime(c.getString(2131886788), "", 2));
            chosenTimes.add(new DataTime("", "", 0));
            chosenTimes.add(new DataTime("", "", 0));

            hourAdapter.items = chosenTimes;
            // The minute list is built from the entry's planning type, so its contents change with
            // that type.
            minuteAdapter.items = YearQueries.buildDurationOptions(entry.getPlanningType(), c);

            hourPicker.setAdapter(hourAdapter);
            minutePicker.setAdapter(minuteAdapter);

            PopupWindow chosenPopup = new PopupWindow(c);
            chosenPopup.setContentView(contentView);
            chosenPopup.setWidth(YearQueries.getDialogWidth(c));

            // The popup is as tall as its content.
            chosenPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            chosenPopup.setTouchable(true);
            chosenPopup.setFocusable(true);
            chosenPopup.setOutsideTouchable(true);
            hourPicker.setOnItemClickListener(new PickerItemClickListener(hourPicker));
            minutePicker.setOnItemClickListener(new PickerItemClickListener(minutePicker));
            // Planning type 0 is passed as position 1; any other type is passed unchanged, so type
            // 2 gives 2.
            if (entry.getPlanningType() == 0)
                hourPicker.setPosition(1);
            else
                hourPicker.setPosition(entry.getPlanningType());
            // For type 1, under 60 minutes gives minutes / 15 (45 gives 3), and 60 or more gives 3
            // plus whole hours (120 gives 5). Other types give whole hours (180 gives 3). Integer
            // division truncates, so 50 minutes gives 3.
            if (entry.getPlanningType() == 1) {
                if (entry.getPlanningMinutes() < 60) {
                    minutePicker.setPosition(entry.getPlanningMinutes() / 15);
                }else{
                    minutePicker.setPosition(3 + (entry.getPlanningMinutes() / 60));
                }
            }else
                minutePicker.setPosition(entry.getPlanningMinutes() / 60);

            hourPicker.setOnCurrentPosChangeListener(new PickerPositionHandler(minutePicker, minuteAdapter, c));
            cancel.setOnClickListener(new PlanningConfirmListener(hourPicker, entry, minutePicker, minuteAdapter, this.trigger, c, chosenPopup));
            // The popup is centered in the window of the clicked view.
            chosenPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
        }
        // Runs even when the entry is null. A missing input method manager is skipped.
        InputMethodManager inputMethodManager = ((InputMethodManager) c.getSystemService("input_method"));
        if(inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(this.holder.titleEdit.getWindowToken(), 0);
    }
}
