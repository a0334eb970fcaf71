package com.calvotro.ihour;

/** The period a list or chart groups records by. Callers switch on the ordinal: keep the order. */
public enum FilterType {
    FILTER_TOTAL,
    FILTER_YEAR,
    FILTER_MONTH,
    FILTER_WEEK,
    FILTER_DATE
}
