package com.calvotro.ihour

/**
 * Both maps and both sides are nullable, so implementations must accept null for each.
 */
fun interface MergeCallback {
    fun mergeResults(first: LinkedHashMap<*, *>?, second: LinkedHashMap<*, *>?, left: MapMerge.Left?, right: MapMerge.Right?)
}
