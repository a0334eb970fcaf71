/*
 * Runs one of three jobs chosen by type on a target whose class depends on that type. Type 0 calls
 * ProfileInstaller.writeProfile with an executor that runs each task immediately on the calling
 * thread. Type 1 produces the report card list for ReportActivity. When ReportCache is empty, it
 * builds month and week cards for past periods that have records, sorts them, flags the first and
 * stores the list in the cache; otherwise it reuses the cached list. Either way it then closes
 * Realm and posts the list to the main thread through ResultDeliveryTask. Any other type casts
 * target to Toolbar and calls its n method.
 */
package com.calvotro.ihour;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.widget.Toolbar;
import androidx.profileinstaller.ProfileInstaller;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.listItem.BaseReportCardItemModel;
import com.calvotro.ihour.models.listItem.MonthReportCardItemModel;
import com.calvotro.ihour.models.listItem.WeekReportCardItemModel;
import com.calvotro.ihour.ui.activity.ReportActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executor;

public final class BackgroundTask implements Runnable {
    public final int type;

    /**
     * This is a Context for type 0, a ReportActivity for type 1 and a Toolbar for anything else; a
     * mismatch fails with a ClassCastException.
     */
    public final Object target;

    public BackgroundTask(int i, Object obj) {
        type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                // This executor calls run directly, so whatever writeProfile submits to it
                // completes on this same thread before writeProfile returns.
                Executor executor = new Executor() {
                    @Override
                    public final void execute(Runnable runnable) {
                        runnable.run();
                    }
                };
                ProfileInstaller.DiagnosticsCallback diagnostics = ProfileInstaller.a;
                ProfileInstaller.writeProfile((Context) obj, executor, diagnostics, false);
                return;
            case 1:
                final ReportActivity reportActivity = (ReportActivity) obj;
                int i = ReportActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(reportActivity, "this$0");

                Realm realm = Realm.getDefaultInstance();
                ArrayList cacheData = ReportCache.cachedReports;
                Context baseContext = reportActivity.getBaseContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                Intrinsics.checkNotNull(realm);

                ArrayList arrayList;
                // The cache is filled only while it is empty; once filled, later runs skip all
                // queries and deliver the stored list.
                if (ReportCache.cachedReports.isEmpty()) {
                    Context applicationContext = baseContext.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    ArrayList arrayList2 = new ArrayList();
                    Calendar instance = Calendar.getInstance();
                    ArrayList arrayList3 = new ArrayList();
                    List<Pair<Integer, Integer>> monthsExistsRecords = RealmRecord.getMonthsExistsRecords(realm);
                    Intrinsics.checkNotNull(monthsExistsRecords);
                    for (Pair<Integer, Integer> pair : monthsExistsRecords) {
                        // A month is kept if its year is earlier, or if its month index is earlier
                        // than the current one. With the current month index 2, a pair from an
                        // earlier year passes, (same year, 1) passes, and (same year, 2), the
                        // running month, is left out.
                        if (instance.get(Calendar.YEAR) > pair.first.intValue() || instance.get(Calendar.MONTH) > pair.second.intValue()) {
                            int intValue = pair.first.intValue();
                            int intValue2 = pair.second.intValue();
                            MonthReportCardItemModel monthReportCardItemModel = CalendarGraphHelper.buildMonthReportCard(applicationContext, realm, intValue, intValue2, false);
                            // The month card builder can return null, and such months are skipped.
                            if (monthReportCardItemModel != null) {
                                arrayList3.add(monthReportCardItemModel);
                            }
                        }
                    }
                    ArrayList arrayList4 = new ArrayList();
                    List<Pair<Integer, Integer>> weeksExistsRecords = RealmRecord.getWeeksExistsRecords(applicationContext, realm, null, 0);
                    Intrinsics.checkNotNull(weeksExistsRecords);
                    for (Pair<Integer, Integer> pair2 : weeksExistsRecords) {
                        // Weeks follow the same rule, using DateUtils.weekOfYear for the current
                        // week, so the running week gets no card yet.
                        if (instance.get(Calendar.YEAR) > pair2.first.intValue() || DateUtils.weekOfYear(applicationContext, instance) > pair2.second.intValue()) {
                            int intValue3 = pair2.first.intValue();
                            int intValue4 = pair2.second.intValue();
                            WeekReportCardItemModel weekReportCardItemModel = CalendarGraphHelper.buildWeekReportCard(applicationContext, realm, intValue3, intValue4, false);
                            if (weekReportCardItemModel != null) {
                                arrayList4.add(weekReportCardItemModel);
                            }
                        }
                    }
                    arrayList2.addAll(arrayList3);
                    arrayList2.addAll(arrayList4);
                    // Sorting runs only when there are at least two cards, since a single card is
                    // already in order.
                    if (arrayList2.size() > 1) {
                        ListSorter.sortWith(arrayList2, new ReportCardComparator<BaseReportCardItemModel>());
                    }
                    // Only the card that comes first after sorting is flagged; an empty list flags
                    // nothing.
                    BaseReportCardItemModel baseReportCardItemModel = (BaseReportCardItemModel) ListUtils.firstOrNull(arrayList2);
                    if (baseReportCardItemModel != null) {
                        baseReportCardItemModel.setFirstModel(true);
                    }
                    // The built list is stored in the shared cache, and the delivered list is then
                    // read back from there, just as in the cached branch.
                    ReportCache.cachedReports = ListUtils.toArrayList(arrayList2);
                    arrayList = ReportCache.cachedReports;
                } else {
                    arrayList = ReportCache.cachedReports;
                }
                // Realm is closed for both branches, before the result leaves for the main thread.
                realm.close();

                // The cards are delivered to reportActivity on the main thread through
                // ResultDeliveryTask with code 2.
                CSThreadpoolExecutorHelper.getMainThreadInstance().execute(new ResultDeliveryTask(reportActivity, 2, arrayList));
                return;
            default:
                ((Toolbar) obj).n();
                return;
        }
    }
}
