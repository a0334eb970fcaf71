/*
 * Debounces a source flow with a fixed 100 ms window. A producer coroutine collects the source
 * through timeoutSource and sends each value into a channel. The main loop keeps the latest unsent
 * value in a DialogHolder and selects between a timeout, which emits it, and the next receive,
 * which replaces it. Null values travel as EnumEntriesFactory.nullMarker and are turned back into
 * null on emit. When the channel closes, the pending value is flushed and doneMarker in the holder
 * ends the loop.
 */
package com.calvotro.ihour

import kotlin.Unit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

class DebounceCollector(
    val scope: DebounceSource,
    val timeoutSource: io.sentry.internal.debugmeta.c
) {

    /**
     * Starts the producer, then runs one select per iteration until the holder reaches doneMarker;
     * the holder is the only state shared with the clause handlers.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope, downstream: FlowCollector<Any?>) {
        val channel = produceValues(coroutineScope)
        val holder = DialogHolder<Any?>()

        while (holder.value !== EnumEntriesFactory.doneMarker) {
            var timeoutMillis = 0L
            // A timeout is armed only while a value is pending, so an idle stream waits on the
            // receive alone.
            if (holder.value != null) {
                // The debounce window is fixed at 100 ms
                timeoutMillis = 100L
                if (timeoutMillis < 0L) {
                    throw IllegalArgumentException("Debounce timeout should not be negative")
                }
                if (timeoutMillis == 0L) {
                    val value = holder.value
                    downstream.emit(if (value === EnumEntriesFactory.nullMarker) null else value)
                    holder.value = null
                }
            }

            // A new select is built on each pass, so the 100 ms window restarts whenever a value
            // arrives.
            val select = SelectImplementation<Unit>(coroutineContext)
            if (holder.value != null) {
                val emitter = PendingValueEmitter(downstream, holder)
                select.register(
                    select.ClauseData(
                        TimeoutClause(timeoutMillis),
                        TimeoutRegistrar,
                        SelectDefaults.IGNORE_RESULT,
                        SelectDefaults.NO_PARAM,
                        emitter::run,
                        null
                    ),
                    false
                )
            }
            // The receive clause is always registered, so new values can displace a pending one
            // before its timeout fires.
            val receiveClause = channel.onReceiveCatching
            val handler = DebounceValueHandler(downstream, holder)
            select.register(
                select.ClauseData(
                    receiveClause.clauseObject,
                    ItemStore.ReceiveCatchingRegistrar,
                    ItemStore.ReceiveCatchingProcessor,
                    null,
                    handler::handle,
                    receiveClause.onCancellationConstructor
                ),
                false
            )
            // A clause may already have been picked while registering
            if (SelectImplementation.stateUpdater.get(select) is SelectImplementation<*>.ClauseData) {
                select.completeSelected()
            } else {
                select.suspendUntilSelected()
            }
        }
    }

    /**
     * Runs when the timeout clause wins; clearing the holder afterwards means the next pass arms
     * no timeout until a new value comes in.
     */
    private class PendingValueEmitter(
        private val collector: FlowCollector<Any?>,
        private val state: DialogHolder<Any?>
    ) {
        suspend fun run() {
            val value = state.value
            val emitValue = if (value === EnumEntriesFactory.nullMarker) null else value
            collector.emit(emitValue)
            state.value = null
        }
    }

    /**
     * The values come back through the producer coroutine, which the loop reads with
     * onReceiveCatching.
     */
    private fun produceValues(coroutineScope: CoroutineScope): ReceiveChannel<Any?> {
        val channel = ItemStore<Any?>(0, null)
        val producer = ProducerCoroutine(coroutineScope.newCoroutineContext(EmptyCoroutineContext), channel)
        producer.start(CoroutineStart.DEFAULT, producer, DebounceValuesCollector(timeoutSource)::collect)
        return producer
    }

    /**
     * Each received value overwrites the pending one. Example: "a" at 0 ms and "b" at 50 ms means
     * "a" is dropped and "b" is emitted at about 150 ms.
     */
    private class DebounceValueHandler(
        private val collector: FlowCollector<Any?>,
        private val state: DialogHolder<Any?>
    ) {
        suspend fun handle(result: ChannelResult) {
            val value = result.value
            val isFailed = value is ChannelResult.Failed
            if (!isFailed) {
                state.value = value
            }
            if (isFailed) {
                // A channel closed with a cause makes the whole debounce fail with that cause.
                val cause = (value as? ChannelResult.Closed)?.cause
                if (cause != null) {
                    throw cause
                }
                // On a normal close, the last pending value is emitted before the loop is told to
                // stop.
                val pending = state.value
                if (pending != null) {
                    val emitValue = if (pending !== EnumEntriesFactory.nullMarker) pending else null
                    collector.emit(emitValue)
                }
                state.value = EnumEntriesFactory.doneMarker
            }
        }
    }

    /**
     * Bridges the source flow into the producer's channel by collecting it with a sender
     * collector.
     */
    private class DebounceValuesCollector(
        private val timeoutSource: io.sentry.internal.debugmeta.c
    ) {
        suspend fun collect(channel: ProducerScope<Any?>) {
            val sender = ChannelSendCollector(channel)
            timeoutSource.a(sender)
        }

        private class ChannelSendCollector(
            private val channel: ProducerScope<Any?>
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // Null cannot travel through the channel, so it is replaced by a marker
                val nonNullValue = value ?: EnumEntriesFactory.nullMarker
                channel.send(nonNullValue)
            }
        }
    }
}
