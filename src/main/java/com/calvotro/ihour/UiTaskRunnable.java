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

import io.realm.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runnable whose work is picked by caseId. Each case casts target to its own type, so a mismatched
 * pair fails with ClassCastException when run.
 */
public final class UiTaskRunnable implements Runnable {

    public final int caseId;
    public final Object target;

    public UiTaskRunnable(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Activity) this.target, R.string.cannot_open_kotlin_doc, 0).show();
                return;
            case 1:
                int i = BaseConfigureActivity.REQUEST_CODE;
                TabLayout.Tab tab = (TabLayout.Tab) this.target;
                Intrinsics.checkNotNullParameter(tab, "$tab");
                tab.select();
                return;
            case 2:
                ((MenuHost) this.target).invalidateMenu();
                return;
            case 3:
                DropdownHolder dropdownHolder = (DropdownHolder) this.target;
                // Stores the popup's actual visibility, so the holder follows the dropdown even
                // when it changed elsewhere.
                boolean isPopupShowing = dropdownHolder.dropdown.isPopupShowing();
                dropdownHolder.setPopupState(isPopupShowing);
                dropdownHolder.popupVisible = isPopupShowing;
                return;
            case 4:
                PrepareFragment prepareFragment = (PrepareFragment) this.target;
                Intrinsics.checkNotNullParameter(prepareFragment, "this$0");
                PrepareBinding binding = prepareFragment.binding;
                if (binding != null) {
                    FocusTimePickerView focusTimePickerView = binding.focusPicker;
                    Context context = focusTimePickerView.getContext();
                    // Preferences are loaded on first use before either picker position is read,
                    // so both values come from loaded preferences.
                    if (!AppPreferences.loaded) {
                        AppPreferences.loadPreferences(context);
                    }
                    int i2 = AppPreferences.focusPickerHourPosition;
                    Context context2 = focusTimePickerView.getContext();
                    if (!AppPreferences.loaded) {
                        AppPreferences.loadPreferences(context2);
                    }
                    focusTimePickerView.setInterval(i2, AppPreferences.focusPickerMinutePosition);
                    return;
                }
                // A null binding throws rather than silently skipping the picker update.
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
                BaseAchievement.checkAchievementsWithEntry(honoredFragment.getActivity(), honoredFragment.entry, null, 6);
                return;
            case 7:
                d realm = d.getDefaultInstance();
                realm.P(); // refresh()
                ArrayList arrayList = new ArrayList();

                ArrayList arrayList2 = new ArrayList(RealmEntry.getAllModels(realm));
                ArrayList arrayList3 = new ArrayList();
                arrayList2.size();
                Iterator it = arrayList2.iterator();
                while (it.hasNext()) {
                    RealmEntry realmEntry = (RealmEntry) it.next();
                    // Only entries without a parent get rows. Paused ones are gathered into a
                    // single paused card, which is placed after all active cards.
                    if (!realmEntry.hasParentEntry(realm)) {
                        if (realmEntry.isPaused()) {
                            Context context3 = (Context) this.target;
                            arrayList3.add(realmEntry.getIconIdString(context3));
                        } else {
                            arrayList.add(new EntryListCardModelModel((Context) this.target, realm, realmEntry));
                        }
                    }
                }
                if (arrayList3.size() > 0) {
                    arrayList.add(new EntryListPausedModel((Context) this.target, arrayList3));
                }
                // Footer models are added only when there is at least one row, so an empty list
                // stays empty.
                if (arrayList.size() > 0) {
                    arrayList.add(new EntryBottomFuncModel());
                    arrayList.add(new BottomLogoModel());
                }
                // This Realm instance is opened here and must be closed here. It is closed before
                // the event is posted.
                realm.close();
                EventBus lk = EventBus.getDefault();
                ListFragment.LoadedEvent loadedEvent = new ListFragment.LoadedEvent();
                loadedEvent.items = arrayList;
                lk.post(loadedEvent);
                return;
            case 8:
                int i4 = RecordActivity.zero;
                RecordActivity recordActivity = (RecordActivity) this.target;
                Intrinsics.checkNotNullParameter(recordActivity, "this$0");
                d realm2 = d.getDefaultInstance();
                try {
                    ArrayList records;
                    // Mode 1 uses focus statistics and also loads extras. Every other mode gets an
                    // empty extras list.
                    if (recordActivity.mode == 1) {
                        Intrinsics.checkNotNull(realm2);
                        records = FocusStatisticsHelper.loadRecords(recordActivity, realm2, recordActivity.entryId);
                    } else {
                        records = YearQueries.buildRecordList(recordActivity, realm2, recordActivity.entryId);
                    }
                    List extras;
                    if (recordActivity.mode == 1) {
                        Intrinsics.checkNotNull(realm2);
                        extras = FocusStatisticsHelper.loadExtras(recordActivity, realm2);
                    } else {
                        extras = EmptyList.EMPTY;
                    }
                    // Results are handed to RecordLoadTask on the shared executor rather than
                    // applied here.
                    ExecutorHub.getInstance().execute(new RecordLoadTask(records, recordActivity, extras, 3));
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    // The realm is closed on the failure path as well as the normal path, and the
                    // original throwable is rethrown.
                    try {
                        throw th;
                    } finally {
                        CloseUtils.closeFinally(realm2, th);
                    }
                }
                CloseUtils.closeFinally(realm2, null);
                return;
            case 9:
                SignInViewHolder signInViewHolder = (SignInViewHolder) this.target;
                signInViewHolder.keyboardWatcher = KeyboardHelper.attach(signInViewHolder.getActivity(), signInViewHolder.getActivity().getWindow().getDecorView(), new KeyboardCallback(signInViewHolder));
                return;
            default:
                ((ObjectAnimator) this.target).start();
                return;
        }
    }
}
