package com.calvotro.ihour;

import android.view.View;

import com.calvotro.ihour.ui.activity.EntryInfoActivity;

/**
 * A tap on a bar chart page of an entry's chart card opens that entry's details; a pager without
 * an entry id does nothing. page is the tapped page's index (day, week, month, year).
 */
public final class ChartPageClickListener implements View.OnClickListener {
    public final BarChartPagerAdapter adapter;
    public final int page;

    public ChartPageClickListener(BarChartPagerAdapter adapter, int page) {
        this.adapter = adapter;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (adapter.entryId != null) {
            EntryInfoActivity.ModelFactory.start(adapter.context, adapter.entryId);
        }
    }
}
