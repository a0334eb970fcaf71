/*
 * Sends each click to one of four actions by kind: loading a job in the background with a second
 * task watching it, checking and saving an edited entry, opening the guide, or confirming and
 * deleting an entry. In the load branch the load task is submitted first and its Future goes to
 * the watcher, and the two share the same Ref and DialogHolder objects. In the delete branch
 * onClick only collects sub-entry ids and builds the dialog. The button the user picks later calls
 * deleteEntries, which opens its own Realm, cancels alarms, deletes the data, posts MessageRefresh
 * and finishes the activity.
 */
package com.calvotro.ihour;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.ihour.models.MessageRefresh;
import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.ui.activity.AnalystRecordActivity;
import com.calvotro.ihour.ui.activity.EditEntryActivity;
import com.calvotro.ihour.ui.activity.GuideActivity;
import com.calvotro.ihour.ui.fragment.ListFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * One listener for four click actions chosen by kind. target must be an AnalystRecordActivity for
 * 0, an EditEntryActivity for 2, a ListFragment for 3 and an EntryAdapter otherwise, or the cast
 * throws. (No caller builds kind 1, which falls to the EntryAdapter branch.)
 */
public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Chooses the onClick branch and fixes the type that target is cast to.
     */
    public final int kind;
    public final Object target;

    public ClickActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = AnalystRecordActivity.DEFAULT_INDEX;
                AnalystRecordActivity analystRecordActivity = (AnalystRecordActivity) this.target;
                Intrinsics.checkNotNullParameter(analystRecordActivity, "this$0");
                // The hint becomes the title of the inflated window, and the failure text goes to
                // both the task and the watcher.
                String string = analystRecordActivity.getString(com.calvotro.clover_app.R.string.cs_job_loading_hint);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = analystRecordActivity.getString(com.calvotro.clover_app.R.string.cs_job_loading_failed);
                View decorView = analystRecordActivity.getWindow().getDecorView();
                Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
                // Inflated with no parent view, then handed to the watcher together with the
                // window's decor view.
                View viewInflate = LayoutInflater.from(analystRecordActivity).inflate(com.calvotro.clover_app.R.layout.cs_include_window_job, (ViewGroup) null);
                TextView textView = (TextView) viewInflate.findViewById(com.calvotro.clover_app.R.id.text_title);
                // The title is set only when the layout has a text_title view, so a layout without
                // one causes no crash.
                if (textView != null) {
                    textView.setText(string);
                }
                // The load task and the watcher receive the same holder, flag, start time and
                // token instances, so each sees the other's updates.
                Ref.BooleanRef boolRef = new Ref.BooleanRef();
                Ref.BooleanRef boolRef2 = new Ref.BooleanRef();
                Ref.LongRef jobHandle = new Ref.LongRef();
                DialogHolder dialogHolder = new DialogHolder();
                DialogHolder dialogHolder2 = new DialogHolder();
                ExecutorHub.TaskToken taskToken = ExecutorHub.newTaskToken();
                ExecutorService executorService = ExecutorHub.executor();
                // The load task runs first, and saving the share bitmap is passed to it as a
                // callback; its Future is then given to the watcher.
                Future futureSubmit = executorService.submit(new LoadJobTask(dialogHolder2, taskToken, jobHandle, string2, analystRecordActivity, boolRef, boolRef2, dialogHolder,
                        () -> AnalystRecordActivity.saveShareBitmap(analystRecordActivity)));
                DialogHolder dialogHolder3 = new DialogHolder();
                ExecutorService executorService2 = ExecutorHub.executor();
                AnalystRecordActivity.Companion.DialogDelayJob watcher = new AnalystRecordActivity.Companion.DialogDelayJob(jobHandle, futureSubmit, taskToken, dialogHolder, analystRecordActivity, boolRef, viewInflate, boolRef2, string2, dialogHolder3, decorView);
                // The watcher's own Future is stored in dialogHolder3 only after submit returns,
                // so the holder stays empty until then.
                dialogHolder3.value = executorService2.submit(watcher);
                break;
            case 2:
                int i2 = EditEntryActivity.MODE_ADD;
                EditEntryActivity editEntryActivity = (EditEntryActivity) this.target;
                Intrinsics.checkNotNullParameter(editEntryActivity, "this$0");
                // The entry being edited comes from the screen's adapter, not from the clicked
                // view.
                EntryAdapter entryAdapter = editEntryActivity.adapter;
                RealmEntry realmEntry = entryAdapter.entry;
                Intrinsics.checkNotNull(view);
                // Throws NullPointerException if the adapter holds no entry, before any validation
                // runs.
                Intrinsics.checkNotNull(realmEntry);
                // On invalid input the adapter handles it and the screen stays open, and nothing
                // is saved or posted.
                if (AppUtils2.hasInvalidInput(editEntryActivity, view, realmEntry)) {
                    entryAdapter.handleInvalidInput();
                } else {
                    // finish() only schedules the screen to close, so the save and the refresh
                    // post below still run in this call.
                    editEntryActivity.finish();
                    YearQueries.saveEntry(editEntryActivity, realmEntry, editEntryActivity.parentRelation);
                    // Posted after saveEntry returns, so subscribers reload with the saved entry
                    // present.
                    EventBus.getDefault().post(new MessageRefresh());
                }
                break;
            case 3:
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so the guide is then not launched.
                Context context = ((ListFragment) this.target).requireContext();
                Object guideCallback = GuideActivity.Companion.getLockCallback();
                GuideActivity.Launcher.launchMode1(context);
                break;
            default:
                EntryAdapter entryAdapter2 = (EntryAdapter) this.target;
                // The adapter's context must be an Activity, because deleteEntries finishes it, or
                // the cast throws.
                final Activity activity = (Activity) entryAdapter2.context;
                final RealmEntry realmEntry2 = entryAdapter2.entry;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter(realmEntry2, "entry");
                // This Realm serves only to read the sub-entries, and closeFinally closes it on
                // both the normal and the throwing path.
                io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
                try {
                    List<RealmEntry> subEntries = realmEntry2.getSubEntries(realm);
                    Intrinsics.checkNotNullExpressionValue(subEntries, "getSubEntries(...)");
                    // Ids are kept instead of RealmEntry objects because the buttons run after
                    // this Realm is closed, and deleteEntries looks each id up in its own Realm.
                    ArrayList arrayList = new ArrayList();
                    for (RealmEntry realmEntry3 : subEntries) {
                        String id = realmEntry3.getId();
                        Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
                        arrayList.add(id);
                    }
                    // With no sub-entries there is one confirmation: OK deletes only the entry,
                    // with an empty id list, and the button with a null listener just dismisses
                    // the dialog.
                    if (arrayList.isEmpty()) {
                        String string3 = activity.getResources().getString(2131886362);
                        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                        new AlertDialog.Builder(activity)
                                .setMessage(string3)
                                .setNegativeButton(activity.getResources().getString(R.string.dialog_action_cancel), null)
                                .setPositiveButton(android.R.string.ok,
                                        (dialog, which) -> deleteEntries(activity, realmEntry2, new ArrayList<String>()))
                                .show();
                    } else {
                        // The dialog title and the labels of its three buttons are read from
                        // string resources by id.
                        String string4 = activity.getResources().getString(2131886363);
                        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                        String string5 = activity.getResources().getString(2131886769);
                        Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                        String string6 = activity.getResources().getString(2131886157);
                        Intrinsics.checkNotNullExpressionValue(string6, "getString(...)");
                        // Delete this entry only (its sub-entries stay, on their own), cancel, or
                        // delete it with its sub-entries.
                        final List<String> subEntryIds = arrayList;
                        new AlertDialog.Builder(activity)
                                .setTitle(string4)
                                .setPositiveButton(string5,
                                        (dialog, which) -> deleteEntries(activity, realmEntry2, new ArrayList<String>()))
                                .setNegativeButton(string6, null)
                                .setNeutralButton(activity.getResources().getString(2131886341),
                                        (dialog, which) -> deleteEntries(activity, realmEntry2, subEntryIds))
                                .show();
                    }
                    Unit unitResult = Unit.INSTANCE;
                } catch (Throwable th) {
                    // Rethrowing inside try/finally makes closeFinally run with th, so a failure
                    // of close is added to th as suppressed and th is rethrown.
                    try {
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(realm, th);
                    }
                }
                // Normal path: the Realm is closed with no cause before onClick returns.
                kotlin.io.CloseableKt.closeFinally(realm, null);
                return;
        }
    }

    /**
     * Deletes the entry and the sub-entries of the given ids with their data, cancels the entry's
     * reminders and timer alarm, refreshes the lists and closes the screen that showed the entry.
     */
    private static void deleteEntries(Activity activity, RealmEntry entry, List<String> subEntryIds) {
        // Opens a Realm of its own and closes it in finally, even if one of the deletions throws.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        try {
            // The entry's reminders and its timer alarm, looked up by its request id, are
            // cancelled before any of its data is removed.
            AlarmScheduler.cancelReminds(activity, entry);
            AlarmScheduler.cancelAlarm(entry.getRequestId(), activity);
            // The entry id is read before any deletion, and the entry's own data is deleted last,
            // after all its sub-entries.
            String entryId = entry.getId();
            for (String subEntryId : subEntryIds) {
                // Each sub-entry is loaded by id in this Realm so its reminders are cancelled
                // before its data is deleted.
                AlarmScheduler.cancelReminds(activity, RealmEntry.getModelById(realm, subEntryId));
                YearQueries.deleteEntryData(activity, realm, subEntryId);
            }
            YearQueries.deleteEntryData(activity, realm, entryId);
        } finally {
            realm.close();
        }
        // Runs after the Realm is closed; subscribers reload, and the activity that showed the
        // entry closes.
        EventBus.getDefault().post(new MessageRefresh());
        activity.finish();
    }
}
