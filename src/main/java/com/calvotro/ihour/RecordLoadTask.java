package com.calvotro.ihour;

import android.view.View;

import com.calvotro.ihour.models.DataDisplayModel;
import com.calvotro.ihour.ui.activity.RecordActivity;

import java.util.List;

/**
 * Hands loaded records to RecordActivity on the main thread: the list shows them (or the empty
 * view when there are none) and, in mode 1, the chart pager shows the loaded charts. kind is the
 * caller's marker of which load finished.
 */
public final class RecordLoadTask implements Runnable {
    public final List<DataDisplayModel> records;
    public final RecordActivity activity;
    public final List<ChartData> charts;
    public final int kind;

    public RecordLoadTask(List<DataDisplayModel> records, RecordActivity activity, List<ChartData> charts, int kind) {
        this.records = records;
        this.activity = activity;
        this.charts = charts;
        this.kind = kind;
    }

    @Override
    public void run() {
        ExecutorHub.getMainExecutor().execute(() -> {
            if (activity.isFinishing()) return;
            RecordAdapter adapter = activity.getAdapter();
            adapter.items = records;
            adapter.notifyDataSetChanged();
            activity.getBinding().emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
            ChartPagerAdapter chartAdapter = activity.getChartAdapter();
            if (chartAdapter != null) {
                chartAdapter.charts = charts;
                chartAdapter.notifyDataSetChanged();
            }
        });
    }
}
