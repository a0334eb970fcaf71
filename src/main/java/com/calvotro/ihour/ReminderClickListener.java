/*
 * A click listener whose behavior is fixed by the constructor that built it. Type 0, built from a
 * String entry id, adds a new reminder to the adapter's entry and inserts its view into the
 * reminder container with an animated transition. Type 1, built from a DataDisplayModel, opens
 * ParentEntrySelectActivity for that model's entry and the adapter's entry, then hides the
 * keyboard from the title field.
 */
package com.calvotro.ihour;

import io.realm.RealmList;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.RealmRemind;
import com.calvotro.ihour.ui.activity.ParentEntrySelectActivity;

import java.util.Calendar;

public final class ReminderClickListener implements View.OnClickListener {
    public final int type;
    public final EntryAdapter adapter;
    /**
     * Holds a String entry id for type 0 and a DataDisplayModel for type 1. The casts in onClick
     * rely on this pairing.
     */
    public final Comparable payload;
    public final EntryAdapter.ItemViewHolder itemViewHolder;

    public ReminderClickListener(EntryAdapter.ItemViewHolder itemViewHolder, EntryAdapter entryAdapter, DataDisplayModel model) {
        this.type = 1;
        this.adapter = entryAdapter;
        this.payload = model;
        this.itemViewHolder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        final EntryAdapter.ItemViewHolder itemViewHolder = this.itemViewHolder;
        Comparable obj = this.payload;
        EntryAdapter entryAdapter = this.adapter;
        switch (this.type) {
            case 0:
                // If the holder or its container is null, the click does nothing.
                if (itemViewHolder != null) {
                    ViewGroup viewGroup = itemViewHolder.remindContainer;
                    if (viewGroup != null) {
                        // The transition is started before the view is added, so adding the row is
                        // animated.
                        android.transition.TransitionManager.beginDelayedTransition(viewGroup, null);
                        RealmRemind realmRemind = new RealmRemind();
                        realmRemind.setEntryId((String) obj);
                        realmRemind.setRepeatType(0);
                        // After DateUtils2.clearTime, the hour of day is set to 12 on the current
                        // date. The reminder uses repeat type 0.
                        Calendar calendar = Calendar.getInstance();
                        DateUtils2.clearTime(calendar);
                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                        realmRemind.setTimeStamp(calendar.getTimeInMillis());
                        // The reminder list is created on demand, so the add below never runs on a
                        // null list.
                        if (entryAdapter.entry.getReminds() == null) {
                            entryAdapter.entry.setReminds(new RealmList<>());
                        }
                        entryAdapter.entry.getReminds().add(realmRemind);
                        // Index childCount - 1 puts the new view before the last child. With 3
                        // children it goes to index 2, keeping the last child at the end.
                        viewGroup.addView(entryAdapter.createRemindView(realmRemind), viewGroup.getChildCount() - 1);
                    }
                }
                break;
            default:
                Context context = entryAdapter.context;
                // The adapter's context is cast to Activity, so this listener only works when the
                // context is an Activity.
                ParentEntrySelectActivity.ParentEntrySelectHelper.start((Activity) context, ((DataDisplayModel) obj).getEntryId(), entryAdapter.entry.getId());
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The keyboard is
                // hidden only if that service is available.
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(itemViewHolder.titleEdit.getWindowToken(), 0);
                }
                break;
        }
    }

    public ReminderClickListener(EntryAdapter entryAdapter, EntryAdapter.ItemViewHolder itemViewHolder, String str) {
        this.type = 0;
        this.adapter = entryAdapter;
        this.itemViewHolder = itemViewHolder;
        this.payload = str;
    }
}
