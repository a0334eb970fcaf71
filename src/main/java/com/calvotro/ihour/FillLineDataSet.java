package com.calvotro.ihour;

/**
 * The line data set the chart's fill formatter reads (AppUtils.getFillBaseline): its value range.
 */
public interface FillLineDataSet {
    /** Largest y value of the set. */
    float getYMax();

    /** Smallest y value of the set. */
    float getYMin();
}
