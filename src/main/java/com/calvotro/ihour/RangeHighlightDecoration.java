/*
 * Draws bands behind the cells of a date picker's year grid to mark selected ranges. It acts only
 * when the adapter is a YearAdapter and the layout manager is a GridLayoutManager. For each range
 * pair from the calendar, it sets two UTC calendars from the start and end millis, turns their
 * years into grid positions and paints one rectangle per row in between. These two calendars are
 * fields reused across ranges and draws instead of being created for each one.
 */
package com.calvotro.ihour;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;
import java.util.Iterator;

public final class RangeHighlightDecoration extends RecyclerView.ItemDecoration {
    public final MaterialCalendar datePicker;
    public final Calendar startCalendar = UtcCalendars.getUtcCalendar(null);
    public final Calendar endCalendar = UtcCalendars.getUtcCalendar(null);

    public RangeHighlightDecoration(MaterialCalendar datePicker) {
        this.datePicker = datePicker;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int left;
        if (recyclerView.getAdapter() instanceof YearAdapter) {
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                YearAdapter adapter = (YearAdapter) recyclerView.getAdapter();
                GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                MaterialCalendar materialCalendar = this.datePicker;
                Iterator iterator = materialCalendar.r.k().iterator();
                while (iterator.hasNext()) {
                    RangePair range = (RangePair) iterator.next();
                    // range.first and range.second must be non-null Longs, since unboxing null
                    // throws.
                    long startMillis = ((Long) range.first).longValue();
                    Calendar start = this.startCalendar;
                    start.setTimeInMillis(startMillis);
                    long endMillis = ((Long) range.second).longValue();
                    Calendar end = this.endCalendar;
                    end.setTimeInMillis(endMillis);
                    // The position is the year minus a base value.
                    // With a base of 2020, the year 2023 sits at position 3.
                    int startPosition = start.get(Calendar.YEAR) - adapter.materialCalendar.s.p.r;
                    int endPosition = end.get(Calendar.YEAR) - adapter.materialCalendar.s.p.r;
                    // The start and end views may be null; the row loop then falls back to the
                    // row's edges.
                    View startView = gridLayoutManager.s(startPosition);
                    View endView = gridLayoutManager.s(endPosition);
                    int spanCount = gridLayoutManager.F;
                    // For example, with spanCount 3, startPosition 4 and endPosition 8, the loop
                    // covers rows 1 and 2.
                    int startRow = startPosition / spanCount;
                    int endRow = endPosition / spanCount;
                    for (int row = startRow; row <= endRow; row++) {
                        // Each row's leading view is looked up at row times the same value read
                        // into spanCount.
                        View rowView = gridLayoutManager.s(gridLayoutManager.F * row);
                        // Rows with no view are skipped, so nothing is drawn for them.
                        if (rowView != null) {
                            // Top and bottom shrink by the cell style's insets, so the band sits
                            // inside the row's cells.
                            int top = rowView.getTop() + ((CellStyle) materialCalendar.w.s).insets.top;
                            int bottom = rowView.getBottom() - ((CellStyle) materialCalendar.w.s).insets.bottom;
                            // On the first row the band starts at the start cell's horizontal
                            // center; for example, left 100 and width 60 give 130. Other rows, or
                            // a null start view, start at 0.
                            if (row == startRow && startView != null) {
                                left = (startView.getWidth() / 2) + startView.getLeft();
                            } else {
                                left = 0;
                            }
                            // On the last row the band ends at the end cell's center; on other
                            // rows, or when the end view is null, it runs to the full RecyclerView
                            // width.
                            int right = (row != endRow || endView == null) ? recyclerView.getWidth() : (endView.getWidth() / 2) + endView.getLeft();
                            canvas.drawRect(left, top, right, bottom, (Paint) materialCalendar.w.w);
                        }
                    }
                }
            }
        }
    }
}
