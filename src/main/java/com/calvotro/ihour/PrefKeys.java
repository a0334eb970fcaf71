package com.calvotro.ihour;

/** Keys of the report cache and of the "report viewed" preferences. */
public final class PrefKeys {

    private PrefKeys() {
    }

    /**
     * Joins prefix, year, period tag and period: ("report_y_", 2024, 3, "_m_") gives
     * "report_y_2024_m_3". The tag ("_m_" or "_w_") keeps months and weeks of the same number apart.
     */
    public static String buildKey(String prefix, int year, int period, String periodTag) {
        return prefix + year + periodTag + period;
    }

    /** Same as {@link #buildKey}. */
    public static String getKey(String prefix, int year, int period, String periodTag) {
        return buildKey(prefix, year, period, periodTag);
    }
}
