/*
 * A four-page pager where each page lists time totals for one FilterType period, taken from
 * records of parentEntryId and its sub-entries. instantiateItem opens the default Realm and builds
 * EntryAnalyseModel items with recordData. It then closes the Realm and shows either an empty-data
 * layout or a vertical RecyclerView backed by ListItemModel. parentEntryId should be set before
 * the pager creates its pages.
 */
package com.calvotro.ihour;

import com.calvotro.ihour.ContextWrapperHolder;
import com.calvotro.ihour.ListItemModel;
import io.realm.RealmResults;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calvotro.ihour.models.RealmEntry;
import com.calvotro.ihour.models.RealmRecord;
import com.calvotro.ihour.models.listItem.EntryAnalyseModel;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public final class EntryAnalysePagerAdapter extends PagerAdapter {

    public final Context context;
    /**
     * When null, the per-period queries have no entryId filter and cover every record.
     */
    public String parentEntryId;

    public EntryAnalysePagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @Nullable Object object) {
        // Removes the page view that instantiateItem returned as the page's key object.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Each position from 0 to 3 is passed to recordData as the type that picks the FilterType.
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ListItemModel adapter = new ListItemModel(new ContextWrapperHolder(context));
        Realm realm = Realm.getDefaultInstance();
        ArrayList<EntryAnalyseModel> items = recordData(context, realm, parentEntryId, position);
        // The Realm is closed right away, so recordData must finish all its reads and build its
        // models before it returns.
        realm.close();
        // A null list means recordData met a filter ordinal it does not handle; that case and an
        // empty list both show the empty layout.
        if (items == null || items.size() == 0) {
            View dataEmptyView = LayoutInflater.from(context).inflate(R.layout.item_data_empty, null);
            container.addView(dataEmptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return dataEmptyView;
        }
        adapter.items = items;
        RecyclerView recyclerView = new RecyclerView(context, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Nullable
    private static ArrayList<EntryAnalyseModel> recordData(Context context, Realm realm, String parentId, int type) {
        ArrayList<EntryAnalyseModel> datas = new ArrayList<>();
        // Holds the parent id first, followed by each sub-entry id, so the queries cover the whole
        // subtree that getSubEntries returns.
        ArrayList<String> ids = new ArrayList<>();
        if (parentId != null) {
            ids.add(parentId);
            List<RealmEntry> entries = RealmEntry.getSubEntries(realm, parentId);
            for (RealmEntry entry : entries) {
                ids.add(entry.getId());
            }
        }
        FilterType filterType = DateUtils2.filterTypeAt(type);
        List<RealmRecord> records = RealmRecord.getRecordsDistinct(context, realm
                , ids.toArray(new String[]{}), filterType);
        int maxMinute = 0;
        for (RealmRecord timeRecord : records) {
            // A fresh query for each distinct record selects every record in the same period, not
            // only that record.
            RealmQuery<RealmRecord> query = realm.where(RealmRecord.class);
            if (parentId != null) {
                query.in("entryId", ids.toArray(new String[]{}));
            }
            Calendar recordCalendar = timeRecord.generateRecordCalendar();
            RealmResults<RealmRecord> recordResults;
            // filter type ordinals: 1 year, 2 month, 3 week, 4 day
            switch (filterType.ordinal()) {
                case 1: {
                    query.equalTo("year", timeRecord.getYear());
                    recordResults = query.findAll();
                    break;
                }
                case 2: {
                    query.equalTo("month", timeRecord.getMonth());
                    query.equalTo("year", timeRecord.getYear());
                    recordResults = query.findAll();
                    break;
                }
                case 3: {
                    // The week range is found from the record's year and its week-start offset,
                    // then matched on the generated date values of the two ends.
                    int recordYear = recordCalendar.get(GregorianCalendar.YEAR);
                    int weekStartOffset = DateUtils2.weekStartOffset(context, recordCalendar);
                    GregorianCalendar startCalendar = DateUtils2.weekRangeStart(recordYear, context, weekStartOffset);
                    GregorianCalendar endCalendar = DateUtils2.weekRangeEnd(recordYear, context, weekStartOffset);
                    query.between("date", RealmRecord.generateDateValue(startCalendar), RealmRecord.generateDateValue(endCalendar));
                    recordResults = query.findAll();
                    recordCalendar.getTime();
                    break;
                }
                case 4: {
                    query.equalTo("dayOfYear", timeRecord.getDayOfYear());
                    query.equalTo("year", timeRecord.getYear());
                    recordResults = query.findAll();
                    break;
                }
                // Any other ordinal returns null for the whole page, dropping the items already
                // built.
                default:
                    return null;
            }
            int allMinute = 0;
            for (RealmRecord record : recordResults) {
                allMinute += record.getMinute();
            }
            // Splits the period's records into per-entry minute slices for the segmented bar.
            BarSegment[] subModel = YearQueries.getEntryMinuteSlices(context, realm, recordResults);
            datas.add(new EntryAnalyseModel(context, recordCalendar, subModel, allMinute, filterType));
            if (maxMinute < allMinute) {
                maxMinute = allMinute;
            }
        }

        for (EntryAnalyseModel data : datas) {
            // For totals of 30, 60 and 120, maxMinute is 120, so the bars get 0.25, 0.5 and 1.0.
            // When every total is 0 the bar is 0 rather than 0/0.
            data.setBarPercent(maxMinute == 0 ? 0f : (float) data.getAllMinutes() / maxMinute);
        }
        return datas;
    }
}
