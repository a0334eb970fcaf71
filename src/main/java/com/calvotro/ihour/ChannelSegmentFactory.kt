/*
 * A two-argument function object that builds the next DataItem from an id and the previous item,
 * reusing the previous item's channel.
 */
package com.calvotro.ihour

object ChannelSegmentFactory : FunctionReferenceBase(
    2,
    ChannelSegments::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;",
    1
), Function2<Long, DataItem<Any?>, DataItem<Any?>> {

    override fun invoke(id: Long, prev: DataItem<Any?>): DataItem<Any?> {
        val emptySegment = ChannelSegments.emptySegment
        // Throws if the previous item has no channel.
        return DataItem(id, prev, prev.channel!!, 0)
    }
}
