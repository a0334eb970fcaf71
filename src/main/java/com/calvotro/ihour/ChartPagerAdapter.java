package com.calvotro.ihour;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.calvotro.ihour.ui.activity.RecordActivity;
import com.calvotro.ihour.ui.views.BarChartView;

import java.util.List;

/**
 * The chart pager over RecordActivity's list (mode 1): one bar chart page per ChartData, in the
 * order of the tabs. No charts gives no pages.
 */
public final class ChartPagerAdapter extends PagerAdapter {
    public RecordActivity host;
    /** The charts to show; set when the records are loaded. */
    public List<ChartData> charts;

    @Override
    public int getCount() {
        return charts != null ? charts.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BarChartView chart = new BarChartView(host, null);
        chart.setBarData(charts.get(position));
        container.addView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return chart;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** Pages are built again when the charts change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
