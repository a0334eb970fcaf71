/*
 * Declares what a chart data set offers over entries of type T: lookup by index, by x value with a
 * rounding mode, by pixel position and by entry; a y range computed by calcMinMax over an x
 * window; styling such as colors, value typeface and text size, form size and line widths; and
 * flags for highlighting, visibility, cubic lines, lines and icons.
 */
package com.calvotro.ihour;

import java.util.ArrayList;
import java.util.List;

public interface ChartDataSet<T extends ChartEntry> {
    int getEntryCount();

    T getEntryAt(int index);

    T getEntryForXValue(float xValue, float yValue, DataSetBase.Rounding rounding);

    ArrayList getEntriesForXValue(float xValue);

    int getEntryIndex(T entry);

    T getEntryForPixel(float pixelX, float pixelY);

    float getYMin();

    float getYMax();

    void calcMinMax(float minX, float maxX);

    void setValueFormatter(ValueFormatter formatter);

    ValueFormatter getValueFormatter();

    ChartAxis.Dependency getAxis();

    boolean isHighlightEnabled();

    boolean isVisible();

    ChartLegend.Form getMode();

    String getLabel();

    List<Integer> getColors();

    ChartTypeface getValueTypeface();

    float getValueTextSize();

    float getFormSize();

    float getFormLineWidth();

    float getXMax();

    int getColor();

    int getColorAt(int index);

    int getValueColorAt(int index);

    float getLineWidth();

    boolean isDrawCubicEnabled();

    boolean isDrawLineEnabled();

    boolean isDrawIconsEnabled();
}
