/*
 * Chooses body converters by type. On the request side only RequestPayload types get a converter.
 * On the response side the choice depends on the target type. A raw ResponsePayload is either
 * passed through when the method carries Streamed or fully buffered otherwise. Void and UnitResult
 * targets close the body and return null or the UnitResult singleton. Any other type gets null,
 * meaning this factory supplies no converter for it.
 */
package com.calvotro.ihour;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ResponseBodyConverterFactory extends BodyConverter.Factory {
    /**
     * Starts false, so the UnitResult branch runs only after something sets this to true.
     */
    public boolean unitSupported;

    @Override
    public final BodyConverter requestBodyConverter(Type type) {
        if (RequestPayload.class.isAssignableFrom(TypeHelper.rawType(type))) {
            return JsonBodyConverter.INSTANCE;
        } else
            return null;
    }

    @Override
    public final BodyConverter<ResponsePayload, ?> responseBodyConverter(Type type, Annotation[] annotations, ApiClient client) {
        if (type == ResponsePayload.class) {
            return TypeHelper.hasAnnotation(annotations, Streamed.class) ? IdentityBodyConverter.INSTANCE : BufferingBodyConverter.INSTANCE;
        } else if (type == Void.class) {
            return VoidBodyConverter.INSTANCE;
        } else {
            // Touching UnitResult can throw NoClassDefFoundError when the class is absent at
            // runtime; clearing the flag makes later calls skip the check.
            if (this.unitSupported) {
                try {
                    if (type == UnitResult.class) {
                        return DiscardingBodyConverter.INSTANCE;
                    }
                } catch (NoClassDefFoundError e) {
                    this.unitSupported = false;
                }
            }
            return null;
        }
    }

    /**
     * Returns the streaming body as is and does not close it, leaving that to whoever reads it.
     */
    public static final class IdentityBodyConverter implements BodyConverter {
        public static final IdentityBodyConverter INSTANCE = new IdentityBodyConverter();

        @Override
        public final Object convert(Object body) throws IOException {
            return (ResponsePayload) body;
        }
    }

    public static final class BufferingBodyConverter implements BodyConverter {
        public static final BufferingBodyConverter INSTANCE = new BufferingBodyConverter();

        /**
         * Reads the whole source into memory and returns a new payload with the same content type
         * and length; the original is closed in the finally block even when reading fails.
         */
        @Override
        public final Object convert(Object body) throws IOException {
            ResponsePayload responseBody = (ResponsePayload) body;
            try {
                DataBuffer buffer = new DataBuffer();
                responseBody.source().readAll(buffer);
                return ResponsePayload.create(responseBody.contentType(), responseBody.contentLength(), buffer);
            } finally {
                responseBody.close();
            }
        }
    }

    public static final class VoidBodyConverter implements BodyConverter {
        public static final VoidBodyConverter INSTANCE = new VoidBodyConverter();

        /**
         * Closes the body so its connection is released, and yields null as the Void result.
         */
        @Override
        public final Object convert(Object body) throws IOException {
            ((ResponsePayload) body).close();
            return null;
        }
    }

    public static final class DiscardingBodyConverter implements BodyConverter {
        public static final DiscardingBodyConverter INSTANCE = new DiscardingBodyConverter();

        @Override
        public final Object convert(Object body) throws IOException {
            ((ResponsePayload) body).close();
            return UnitResult.INSTANCE;
        }
    }

    /**
     * Returns the request payload unchanged; any other type fails with ClassCastException.
     */
    public static final class JsonBodyConverter implements BodyConverter {
        public static final JsonBodyConverter INSTANCE = new JsonBodyConverter();

        @Override
        public final Object convert(Object body) throws IOException {
            return (RequestPayload) body;
        }
    }

    public static final class ToStringBodyConverter implements BodyConverter {
        public static final ToStringBodyConverter INSTANCE = new ToStringBodyConverter();

        /**
         * A null argument throws NullPointerException.
         */
        @Override
        public final Object convert(Object obj) throws IOException {
            return obj.toString();
        }
    }
}
