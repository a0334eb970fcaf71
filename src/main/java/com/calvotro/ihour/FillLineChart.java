package com.calvotro.ihour;

/**
 * The line chart the chart's fill formatter reads (AppUtils.getFillBaseline): its y axis range and
 * its data.
 */
public interface FillLineChart {
    /** Top of the y axis. */
    float getYChartMax();

    /** Bottom of the y axis. */
    float getYChartMin();

    /** All data sets of the chart together. */
    ChartLineData getLineData();
}
