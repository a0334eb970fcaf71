/*
 * Starts a timer for one entry when the timer card's start button is tapped. It reads the selected
 * slot from the shared TimeSlotAdapter options and writes, or first creates, the entry's
 * RealmTimerData in one Realm transaction. It then runs an ActiveCountdown: counting up for slots
 * of zero or fewer minutes, otherwise counting down with a matching alarm. Afterwards it shows the
 * running layout and gives the toggle and stop buttons to TimerToggleListener and
 * TimerStopListener. On the first timer use it also runs the achievement check.
 */
package com.calvotro.ihour;

import io.realm.RealmSchema;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.models.DataTime;
import com.calvotro.ihour.models.RealmTimerData;
import com.calvotro.ihour.models.achievements.BaseAchievement;

import io.realm.RealmQuery;
import io.realm.internal.OsObject;
import io.realm.internal.UncheckedRow;
import io.realm.internal.Util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public final class TimerStartListener implements View.OnClickListener {
    /**
     * ActiveCountdown, the toggle and stop listeners and StopConfirmListener read views and model
     * through these fields.
     */
    public final EntryAdapter entryAdapter;
    public final TimeSlotAdapter adapter;
    public final EntryAdapter.ItemViewHolder holder;
    public final TextView titleView;
    public final DataDisplayModel model;
    public final TextView countdownText;
    public final View runningLayout;
    public final View idleLayout;
    public final ImageView toggleButton;
    public final ImageView stopButton;

    public TimerStartListener(EntryAdapter entryAdapter, TimeSlotAdapter adapter, EntryAdapter.ItemViewHolder holder,
                              TextView titleView, DataDisplayModel model,
                              TextView countdownText, View runningLayout,
                              View idleLayout, ImageView toggleButton,
                              ImageView stopButton) {
        this.entryAdapter = entryAdapter;
        this.adapter = adapter;
        this.holder = holder;
        this.titleView = titleView;
        this.model = model;
        this.countdownText = countdownText;
        this.runningLayout = runningLayout;
        this.idleLayout = idleLayout;
        this.toggleButton = toggleButton;
        this.stopButton = stopButton;
    }

    @Override
    public final void onClick(View v) {
        ArrayList options = adapter.options;
        // options stays null until DragListener builds it on drag state 1, so a tap before that
        // does nothing.
        if (options == null) {
            return;
        }
        // Uses the same offset of two as PositionChangeListener, so both read the same option for
        // a picker position.
        int minutes = ((DataTime) options.get(holder.picker.getCurrentPos() + 2)).getMinutes();
        titleView.setText(model.getTitle());
        EntryAdapter owner = entryAdapter;
        RealmQuery timerQuery = owner.realm.where(RealmTimerData.class);
        timerQuery.equalTo("id", model.getEntryId());
        RealmTimerData timerCache = (RealmTimerData) timerQuery.findFirst();
        // The lookup and the write both use owner.realm, so the adapter must already hold a Realm;
        // the transaction covers creation and all three setters.
        owner.realm.beginTransaction();
        if (timerCache == null) {
            // create the timer record with the entry id as primary key
            io.realm.Realm realm = owner.realm;
            String entryId = model.getEntryId();
            // Inline creation through Realm's schema mediator: the realm must be valid, and an
            // embedded RealmTimerData class throws IllegalArgumentException. A row keyed by
            // entryId is made only when the query above found none.
            realm.checkIfValid();
            io.realm.RealmConfiguration configuration = realm.configuration;
            RealmProxyMediator mediator = configuration.schemaMediator;
            if (mediator.isEmbedded(RealmTimerData.class)) {
                throw new IllegalArgumentException("This class is marked embedded. Use `createEmbeddedObject(class, parent, property)` instead:  "
                        + mediator.getSimpleClassName(Util.getOriginalModelClass(RealmTimerData.class)));
            }
            List list = Collections.emptyList();
            RealmSchema schema = realm.schema;
            UncheckedRow row = OsObject.createWithPrimaryKey(schema.getTable(RealmTimerData.class), entryId);
            ColumnInfo columnInfo = schema.getColumnInfo(RealmTimerData.class);
            timerCache = configuration.schemaMediator.newInstance(RealmTimerData.class, realm, row, columnInfo, true, list);
        }
        // A 15-minute slot gives 900,000 ms. The running and the user-set durations both start at
        // that value, with one-second ticks.
        long durationInMillis = 60000 * minutes;
        timerCache.setMillisInFuture(durationInMillis);
        timerCache.setMillisUserSet(durationInMillis);
        timerCache.setCountdownInterval(1000L);
        owner.realm.commitTransaction();
        ActiveCountdown countdown = new ActiveCountdown(this, timerCache, owner.realm, v);
        // Slots of zero or negative minutes count up and set no alarm.
        if (minutes <= 0) {
            countdown.startCountUp();
        } else {
            countdown.start();
            // The alarm is set only while start leaves the timer counting down, at now plus
            // remainingMillis.
            if (!countdown.countingUp) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis() + countdown.remainingMillis);
                AlarmScheduler.setAlarm(owner.context, model.getRequestId(), -1,
                        MessageFormat.format(owner.context.getResources().getString(R.string.template_remind_alarm), model.getTitle()), calendar);
            }
        }
        // Stored on the holder so a later bind of this row cancels this countdown.
        holder.activeTimer = countdown;
        runningLayout.setVisibility(View.VISIBLE);
        idleLayout.setVisibility(View.GONE);
        // New listeners replace any set at bind time, so the buttons act on this countdown rather
        // than a restored one.
        TimerToggleListener toggleListener = new TimerToggleListener(this, countdown);
        toggleButton.setOnClickListener(toggleListener);
        TimerStopListener stopListener = new TimerStopListener(this, countdown);
        stopButton.setOnClickListener(stopListener);
        Context context = owner.context;
        if (!AppPreferences.loaded) {
            AppPreferences.loadPreferences(context);
        }
        // The first start checks achievements with argument 5. It then clears the flag in memory
        // and writes false to default SharedPreferences, so later starts skip this block.
        if (AppPreferences.firstUseTimer) {
            BaseAchievement.checkAchievementsWithEntry(owner.context, v, null, 5);
            Context appContext = owner.context;
            AppPreferences.firstUseTimer = false;
            PreferenceManager.getDefaultSharedPreferences(appContext).edit().putBoolean("PREFERENCE_FIRST_USE_TIMER", false)
                    .apply();
        }
    }
}
