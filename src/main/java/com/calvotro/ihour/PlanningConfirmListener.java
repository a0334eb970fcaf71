package com.calvotro.ihour;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.views.PickerListView;

/**
 * The planning popup's button: stores the picked type (the type wheel's position) and amount (the
 * middle row of the amount wheel, in minutes) on the entry, shows the new plan text on the form
 * row and closes the popup.
 */
public final class PlanningConfirmListener implements View.OnClickListener {
    public final PickerListView typePicker;
    public final RealmEntry entry;
    public final PickerListView minutePicker;
    public final PickerAdapter minuteAdapter;
    public final TextView trigger;
    public final Context context;
    public final PopupWindow popup;

    public PlanningConfirmListener(PickerListView typePicker, RealmEntry entry, PickerListView minutePicker,
                                   PickerAdapter minuteAdapter, TextView trigger, Context context, PopupWindow popup) {
        this.typePicker = typePicker;
        this.entry = entry;
        this.minutePicker = minutePicker;
        this.minuteAdapter = minuteAdapter;
        this.trigger = trigger;
        this.context = context;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        int type = typePicker.getCurrentPos();
        // The middle of five visible rows is two rows past the first visible one.
        int index = minutePicker.getCurrentPos() + 2;
        int minutes = index < minuteAdapter.getCount() ? minuteAdapter.items.get(index).getMinutes() : 0;
        entry.setPlanningType(type);
        entry.setPlanningMinutes(minutes);
        trigger.setText(YearQueries.getPlanningText(context, entry));
        popup.dismiss();
    }
}
