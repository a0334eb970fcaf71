package com.calvotro.ihour;

import com.calvotro.ihour.models.listItem.BaseReportCardItemModel;

import java.util.ArrayList;
import java.util.HashMap;

/** Report cards kept for the life of the process, so reports are built from Realm only once. */
public final class ReportCache {

    private ReportCache() {
    }

    /** Cards of the report detail screen by {@link PrefKeys#buildKey} key ("y_2024_m_3", "y_2024_w_12"). */
    public static final HashMap<String, BaseReportCardItemModel> reportCards = new HashMap<>();

    /** The sorted card list of the reports screen; empty until it is first built. */
    public static ArrayList<BaseReportCardItemModel> cachedReports = new ArrayList<>();
}
