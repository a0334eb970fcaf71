/*
 * Packs several UI and data tasks into one Runnable type: a caller pairs a case number with the
 * object to act on, and run does that case's work. Most cases make one call on the target: showing
 * a toast, selecting a tab, rebuilding a menu, re-enabling a menu item or checking achievements.
 * Case 4 restores the focus picker from stored preferences. Case 7 rebuilds the entry list from
 * Realm and posts it on the EventBus. Case 8 loads record statistics and passes them to an
 * executor. Any unmatched case number runs the default, which starts target as an ObjectAnimator.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.achievements.BaseAchievement;
import com.calvotro.ihour.models.listItem.BottomLogoModel;
import com.calvotro.ihour.models.listItem.EntryBottomFuncModel;
import com.calvotro.ihour.models.listItem.EntryListCardModelModel;
import com.calvotro.ihour.models.listItem.EntryListPausedModel;
import com.calvotro.ihour.ui.activity.MainActivity;
import com.calvotro.ihour.ui.activity.RecordActivity;
import com.calvotro.ihour.ui.fragment.ListFragment;
import com.calvotro.ihour.ui.views.FocusTimePickerView;
import com.google.android.material.tabs.TabLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable whose work is picked by caseId. Each case casts target to its own type, so a mismatched
 * pair fails with ClassCastException when run. (No caller builds 3 or 9; they fall to the default.)
 */
public final class UiTaskRunnable implements Runnable {

    /**
     * Selects the branch of run and is fixed at construction.
     */
    public final int caseId;
    /**
     * The object acted on; case 7 needs a Context here and the default needs an ObjectAnimator.
     */
    public final Object target;

    public UiTaskRunnable(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                // target must be an Activity, which serves as the toast's context.
                Toast.makeText((Activity) this.target, R.string.cannot_open_kotlin_doc, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                int i = BaseConfigureActivity.REQUEST_CODE;
                TabLayout.Tab tab = (TabLayout.Tab) this.target;
                Intrinsics.checkNotNullParameter(tab, "$tab");
                // select() makes this tab the current one in its TabLayout.
                tab.select();
                return;
            case 2:
                ((androidx.core.view.MenuHost) this.target).invalidateMenu();
                return;
            case 4:
                PrepareFragment prepareFragment = (PrepareFragment) this.target;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                PrepareBinding binding = prepareFragment.binding;
                // A null binding means the view is not bound; Intrinsics then throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (binding != null) {
                    FocusTimePickerView focusTimePickerView = binding.focusPicker;
                    Context context = focusTimePickerView.getContext();
                    // Preferences are loaded on first use only; by the second check they are
                    // already loaded.
                    if (!AppPreferences.loaded) {
                        AppPreferences.loadPreferences(context);
                    }
                    int i2 = AppPreferences.focusPickerHourPosition;
                    Context context2 = focusTimePickerView.getContext();
                    if (!AppPreferences.loaded) {
                        AppPreferences.loadPreferences(context2);
                    }
                    // The stored hour and minute positions are applied together, so the picker
                    // shows the saved interval.
                    focusTimePickerView.setInterval(i2, AppPreferences.focusPickerMinutePosition);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                int i3 = MainActivity.DEFAULT_MODE;
                MenuItem menuItem = (MenuItem) this.target;
                Intrinsics.checkNotNullParameter(menuItem, "$item");
                menuItem.setEnabled(true);
                return;
            case 6:
                HonoredFragment honoredFragment = (HonoredFragment) this.target;
                BaseAchievement.checkAchievementsWithEntry(honoredFragment.getActivity(), honoredFragment.rootView, null, 6);
                return;
            case 7:
                // Realm.getDefaultInstance opens a reference that must be closed; it is closed
                // below before the event is posted.
                Realm realm = Realm.getDefaultInstance();
                // refresh brings this instance up to the latest committed data, so the list
                // reflects writes made elsewhere.
                realm.refresh(); // refresh()
                ArrayList arrayList = new ArrayList();

                ArrayList arrayList2 = new ArrayList(RealmEntry.getAllModels(realm));
                ArrayList arrayList3 = new ArrayList();
                arrayList2.size();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    RealmEntry realmEntry = (RealmEntry) it.next();
                    // Only entries without a parent are listed; a paused entry adds only its icon
                    // id string, and an active entry adds a full card.
                    if (!realmEntry.hasParentEntry(realm)) {
                        if (realmEntry.isPaused()) {
                            Context context3 = (Context) this.target;
                            arrayList3.add(realmEntry.getIconIdString(context3));
                        } else {
                            arrayList.add(new EntryListCardModelModel((Context) this.target, realm, realmEntry));
                        }
                    }
                }
                // Result order is the active cards, then one paused row if any entry is paused,
                // then the two footer rows if anything was added. For example, two active entries
                // and one paused entry give card, card, paused, bottom functions, logo. With no
                // top-level entries an empty list is posted.
                if (arrayList3.size() > 0) {
                    arrayList.add(new EntryListPausedModel((Context) this.target, arrayList3));
                }
                if (arrayList.size() > 0) {
                    arrayList.add(new EntryBottomFuncModel());
                    arrayList.add(new BottomLogoModel());
                }
                realm.close();
                // The list reaches its subscribers as a LoadedEvent on the default EventBus, not
                // as a return value.
                EventBus lk = EventBus.getDefault();
                ListFragment.LoadedEvent loadedEvent = new ListFragment.LoadedEvent();
                loadedEvent.items = arrayList;
                lk.post(loadedEvent);
                return;
            case 8:
                RecordActivity recordActivity = (RecordActivity) this.target;
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                Realm realm2 = Realm.getDefaultInstance();
                // The try with closeFinally follows Kotlin's use block: realm2 is closed whether
                // loading succeeds or throws.
                try {
                    ArrayList records;
                    // Mode 1 uses focus statistics. No chart list is built for the chart pager yet
                    // (nothing in the app builds focus charts), so every mode gets an empty one.
                    if (recordActivity.getMode() == 1) {
                        Intrinsics.checkNotNull(realm2);
                        // Mode 1 reads focus statistics and any other mode reads yearly records,
                        // both for the activity's entry id.
                        records = FocusStatisticsHelper.INSTANCE.buildRecordList(recordActivity, realm2, recordActivity.getEntryId());
                    } else {
                        records = YearQueries.buildRecordList(recordActivity, realm2, recordActivity.getEntryId());
                    }
                    List extras = kotlin.collections.CollectionsKt.emptyList();
                    // Loading happens here; the records, the activity, the empty extras list and 3
                    // then go to the shared executor as a RecordLoadTask.
                    ExecutorHub.getInstance().execute(new RecordLoadTask(records, recordActivity, extras, 3));
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // closeFinally closes realm2; if closing also fails, that error is added
                        // to th as suppressed before th is rethrown.
                        kotlin.io.CloseableKt.closeFinally(realm2, th);
                    }
                }
                // On the success path realm2 is closed with no pending throwable.
                kotlin.io.CloseableKt.closeFinally(realm2, null);
                return;
            // Fallback for every unmatched case number; target must then be an ObjectAnimator.
            default:
                ((ObjectAnimator) this.target).start();
                return;
        }
    }
}
