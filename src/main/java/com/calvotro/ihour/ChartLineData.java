package com.calvotro.ihour;

/**
 * Value range over all data sets of a line chart, as the chart's fill formatter reads it
 * (AppUtils.getFillBaseline).
 */
public class ChartLineData {
    /** Largest y value over all data sets. */
    public float yMax;
    /** Smallest y value over all data sets. */
    public float yMin;
}
