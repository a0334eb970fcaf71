/*
 * Serializes a DroppedEvents value as two fields, the dropped-event count under proto tag 1 and
 * the reason under proto tag 3. The static block builds one field descriptor per field, each with
 * an annotation map holding its ProtoIndex tag. It wraps a copy of each map so the descriptor's
 * annotations cannot be changed. encode writes the count first and then the reason through the
 * encoder context, and the shared INSTANCE carries no state between calls.
 */
package com.calvotro.ihour;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.HashMap;

public final class DroppedEventsEncoder implements ValueEncoder {
    public static final DroppedEventsEncoder INSTANCE = new DroppedEventsEncoder();
    public static final EncodingField EVENTS_DROPPED_COUNT_DESCRIPTOR;
    public static final EncodingField REASON_DESCRIPTOR;

    static {
        ProtoTag countTag = new ProtoTag(1);
        HashMap countAnnotations = new HashMap<>();
        countAnnotations.put(ProtoIndex.class, countTag);
        EVENTS_DROPPED_COUNT_DESCRIPTOR = new EncodingField("eventsDroppedCount",
                DesugarCollections.unmodifiableMap(new HashMap<>(countAnnotations)));
        // Tag 2 is skipped; the reason field is numbered 3.
        ProtoTag reasonTag = new ProtoTag(3);
        HashMap reasonAnnotations = new HashMap<>();
        reasonAnnotations.put(ProtoIndex.class, reasonTag);
        REASON_DESCRIPTOR = new EncodingField("reason",
                DesugarCollections.unmodifiableMap(new HashMap<>(reasonAnnotations)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if the encoder is used with other types.
        DroppedEvents droppedEvents = (DroppedEvents) value;
        EncoderContext objectEncoderContext = (EncoderContext) context;
        objectEncoderContext.add(EVENTS_DROPPED_COUNT_DESCRIPTOR, droppedEvents.count);
        DroppedEvents.Reason reason = droppedEvents.reason;
        objectEncoderContext.addValue(REASON_DESCRIPTOR, reason);
    }
}
