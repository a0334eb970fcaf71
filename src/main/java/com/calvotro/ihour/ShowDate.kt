package com.calvotro.ihour

/** Date names the calendar graphs label their columns with, filled on first use. */
object ShowDate {
    /** Short month names of the default locale ("Jan".."Dec"), or null until first read. */
    @JvmField
    var shortMonths: Array<String>? = null
}
