/*
 * Builds an encoder configuration from two maps keyed by class: serializers holds object encoders
 * and valueAdapters holds value adapters. The constructor preloads adapters for String, Boolean
 * and Date. registerSerializer moves a class into serializers. Each registration removes the class
 * from the other map, so a class sits in at most one map and the latest registration wins. Dates
 * are written as UTC ISO-8601 strings with milliseconds.
 */
package com.calvotro.ihour;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class JsonSerializer implements SerializerConfig<JsonSerializer> {
    public static final FallbackEncoder DEFAULT_SERIALIZER = new FallbackEncoder(0);
    public static final StringPropertyWriter STRING_ADAPTER = new StringPropertyWriter();
    public static final BooleanEncoder BOOLEAN_ADAPTER = new BooleanEncoder();
    public static final DateAdapter DATE_ADAPTER = new DateAdapter();
    public final HashMap serializers = new HashMap();
    public final HashMap valueAdapters = new HashMap();
    public final FallbackEncoder defaultSerializer = JsonSerializer.DEFAULT_SERIALIZER;
    public boolean ignoreNull = false;

    public JsonSerializer() {
        HashMap hashMap = this.valueAdapters;
        StringPropertyWriter stringPropertyWriter = STRING_ADAPTER;
        hashMap.put(String.class, stringPropertyWriter);
        // Removing the class from serializers keeps the two maps disjoint for it.
        this.serializers.remove(String.class);
        HashMap hashMap2 = this.valueAdapters;
        BooleanEncoder booleanEncoder = BOOLEAN_ADAPTER;
        hashMap2.put(Boolean.class, booleanEncoder);
        this.serializers.remove(Boolean.class);
        HashMap hashMap3 = this.valueAdapters;
        DateAdapter dateAdapter = DATE_ADAPTER;
        hashMap3.put(Date.class, dateAdapter);
        this.serializers.remove(Date.class);
    }

    /**
     * Returns this for chaining, and drops any value adapter registered earlier for cls.
     */
    public final SerializerConfig registerSerializer(Class cls, ObjectEncoder encoder) {
        this.serializers.put(cls, encoder);
        this.valueAdapters.remove(cls);
        return this;
    }

    public static final class DateAdapter implements Encoder {
        public static final SimpleDateFormat ISO_DATE_FORMAT;

        static {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            ISO_DATE_FORMAT = simpleDateFormat;
            // The Z is a literal, so it is only accurate because the zone is UTC; for example, a
            // Date at epoch 0 formats as 1970-01-01T00:00:00.000Z.
            simpleDateFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void encode(Object obj, Object obj2) throws IOException {
            Date date = (Date) obj;
            String formatted;
            // SimpleDateFormat is not thread-safe and this instance is shared statically, so each
            // format call holds its lock.
            synchronized (ISO_DATE_FORMAT) {
                formatted = ISO_DATE_FORMAT.format(date);
            }
            ((ValueWriter) obj2).add(formatted);
        }
    }
}
