/*
 * Pager adapter that builds one full-size BarChartView per entry of chartDataList, with each
 * page's filter type taken from its index through DateUtils2.filterTypeForIndex. The page objects
 * are the views themselves, so isViewFromObject compares identity and destroyItem removes the view
 * it is handed.
 */
package com.calvotro.ihour;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calvotro.ihour.ui.views.BarChartView;

import java.util.List;

public final class BarChartPagerAdapter extends PagerAdapter {

    public final Context context;

    /**
     * A null list means no pages, because getCount then returns 0.
     */
    public List<ChartData> chartDataList;

    public String title;

    /** Id of the entry whose charts the pages show. */
    public String entryId;

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final int getCount() {
        List<ChartData> list = this.chartDataList;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public BarChartPagerAdapter(Context context2) {
        this.context = context2;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int i) {
        BarChartView barChartView = new BarChartView(this.context, null);
        barChartView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<ChartData> list = this.chartDataList;
        // A null entry still produces a page with a click listener, but that page gets no filter
        // type and no bar data.
        if (list != null && list.get(i) != null) {
            barChartView.setCurrentFilterType(DateUtils2.filterTypeForIndex(i));
            barChartView.setBarData(this.chartDataList.get(i));
        }
        // The listener receives this adapter and the page index.
        barChartView.setOnClickListener(new ChartPageClickListener(this, i));
        viewPager.addView(barChartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return barChartView;
    }

    @Override
    public final void destroyItem(ViewGroup viewPager, int i, Object obj) {
        viewPager.removeView((View) obj);
    }
}
