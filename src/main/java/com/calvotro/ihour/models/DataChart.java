/*
 * Deprecated holder for chart figures: bar height and value arrays, a plan height and value, title
 * and subtitle arrays, and a list of nested PieData slices. Nothing here checks that the arrays
 * share a length or that heights match values. Each setter stores the given reference and returns
 * this, so a chart can be filled in one chained expression.
 */
package com.calvotro.ihour.models;

import java.util.List;

/**
 * DataChart.
 */
@Deprecated
public class DataChart {

    /**
     * Arrays and the list are stored by reference, so later changes the caller makes to them show
     * through the getters.
     */
    private int[]   mBarHeights;
    private int[]   mBarValues;
    private List<PieData> mPieDatas;
    private int     mPlanHeight;
    private int     mPlanValue;
    private String[] mSubTitles;
    private String[] mTitles;

    public int[] getBarHeights() {
        return mBarHeights;
    }

    public int[] getBarValues() {
        return mBarValues;
    }

    public List<PieData> getPieDatas() {
        return mPieDatas;
    }

    public int getPlanHeight() {
        return mPlanHeight;
    }

    public int getPlanValue() {
        return mPlanValue;
    }

    public String[] getSubTitles() {
        return mSubTitles;
    }

    public String[] getTitles() {
        return mTitles;
    }

    public DataChart setBarHeights(int[] barHeights) {
        mBarHeights = barHeights;
        return this;
    }

    public DataChart setBarValues(int[] barValues) {
        mBarValues = barValues;
        return this;
    }

    public DataChart setPieDatas(List<PieData> pieDatas) {
        mPieDatas = pieDatas;
        return this;
    }

    public DataChart setPlanHeight(int planHeight) {
        mPlanHeight = planHeight;
        return this;
    }

    public DataChart setPlanValue(int planValue) {
        mPlanValue = planValue;
        return this;
    }

    public DataChart setSubTitles(String[] subTitles) {
        mSubTitles = subTitles;
        return this;
    }

    public DataChart setTitles(String[] titles) {
        mTitles = titles;
        return this;
    }

    /**
     * Implements raw Comparable, so compareTo takes Object and casts it; comparing with anything
     * other than a PieData throws ClassCastException.
     */
    @Deprecated
    public static class PieData implements Comparable {

        int color;
        int iconId;
        int percent;
        String title;
        int value;
        String entryId;

        /**
         * Sets four of the six fields; color and percent stay 0 until setColor and setPercent run.
         */
        public PieData(String entryId, int value, int iconId, String title) {
            this.value = value;
            this.iconId = iconId;
            this.title = title;
            this.entryId = entryId;
        }

        @Override
        public int compareTo(Object another) {
            // Orders by value, ascending, through subtraction. For values 3 and 7 the result is
            // -4, so a sort puts the 3 first; equal values give 0.
            return value - ((PieData) another).value;
        }

        public int getColor() {
            return color;
        }

        public String getEntryId() {
            return entryId;
        }

        public int getIconId() {
            return iconId;
        }

        public int getPercent() {
            return percent;
        }

        public String getTitle() {
            return title;
        }

        public int getValue() {
            return value;
        }

        public PieData setColor(int color) {
            this.color = color;
            return this;
        }

        public PieData setEntryId(String entryId) {
            this.entryId = entryId;
            return this;
        }

        public PieData setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }

        public PieData setPercent(int percent) {
            this.percent = percent;
            return this;
        }

        public PieData setTitle(String title) {
            this.title = title;
            return this;
        }

        public PieData setValue(int value) {
            this.value = value;
            return this;
        }
    }

}
