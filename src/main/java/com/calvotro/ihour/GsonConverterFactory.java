/*
 * Retrofit converter factory that serialises request bodies to UTF-8 JSON with Gson and parses
 * response bodies back with Gson. When a method's annotations include Encrypted, its response
 * converter first tries to decode the body with NetworkUtils.decode, using cipherKey and a number
 * parsed from a wrapped DelegatingResponseBody. If that number or the decoded text is missing, it
 * falls back to reading the raw body as JSON. Each converter gets its TypeAdapter once, at the
 * point where Retrofit asks the factory for a type.
 */
package com.calvotro.ihour;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ByteString;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    /**
     * Handed to every response converter, but only read when a method is marked Encrypted.
     */
    public final String cipherKey;

    /**
     * Only gson is null-checked; a null cipherKey is accepted here.
     */
    public GsonConverterFactory(Gson gson, String str) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        } else {
            this.gson = gson;
            this.cipherKey = str;
            return;
        }
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        boolean z;
        // Scans the method annotations for Encrypted. A null or empty array, or no match, leaves z
        // false, so the body is parsed as plain JSON.
        if (annotationArr == null || annotationArr.length <= 0) {
            z = false;
        } else {
            int length = annotationArr.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    z = false;
                    break;
                } else if (annotationArr[i] instanceof Encrypted) {
                    z = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        Gson gson2 = this.gson;
        return new ResponseBodyConverter(gson2, gson2.getAdapter(TypeToken.get(type)), z, this.cipherKey);
    }

    @Override
    public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Gson gson2 = this.gson;
        return new RequestBodyConverter(gson2, gson2.getAdapter(TypeToken.get(type)));
    }

    public static final class ResponseBodyConverter<T> implements Converter<ResponseBody, T> {

        public final TypeAdapter<T> adapter;

        public final String cipherKey;

        public final boolean encrypted;

        public final Gson gson;

        public ResponseBodyConverter(Gson gson2, TypeAdapter<T> typeAdapter, boolean z, String str) {
            this.gson = gson2;
            this.adapter = typeAdapter;
            this.encrypted = z;
            this.cipherKey = str;
        }

        @Override
        public final T convert(ResponseBody responseBody) throws IOException {
            if (this.encrypted) {
                String str = null;
                try {
                    // The key id is read reflectively from the first field named "delegate" on the
                    // concrete body class. It is taken only when that field holds an
                    // DelegatingResponseBody (set up by DeviceInfoInterceptor). Any reflection failure is printed and leaves the key
                    // id null.
                    Field[] declaredFields = responseBody.getClass().getDeclaredFields();
                    int length = declaredFields.length;
                    int i = 0;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        Field field = declaredFields[i];
                        if (field.getName().equals("delegate")) {
                            field.setAccessible(true);
                            ResponseBody responseBody2 = (ResponseBody) field.get(responseBody);
                            if (responseBody2 instanceof DelegatingResponseBody) {
                                str = ((DelegatingResponseBody) responseBody2).serverTime;
                            }
                            break;
                        } else {
                            i++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // serverTime is parsed with Integer.valueOf outside the reflective try block, so a
                // non-numeric value throws NumberFormatException to the caller. bytes() consumes
                // the body, which is why it is rebuilt below if decoding fails.
                if (str != null) {
                    byte[] bytes = responseBody.bytes();
                    String decode = NetworkUtils.decode(Integer.valueOf(str), this.cipherKey, bytes);
                    if (decode != null) {
                        android.util.Log.d("OkHttp", "decodedString: " + decode);
                        // The full decoded text is logged at debug level before the adapter parses
                        // it.
                        return this.adapter.fromJson(decode);
                    }
                    // When decoding returns null, the already-read bytes are wrapped in a fresh
                    // ResponseBody with the original content type so the plain JSON path below can
                    // still read them.
                    responseBody = ResponseBody.Companion.create(bytes, responseBody.contentType());
                }
            }
            // The plain path covers unencrypted methods, a missing delegate value and a failed
            // decode; the finally block closes the body even when parsing throws.
            JsonReader newJsonReader = this.gson.newJsonReader(responseBody.charStream());
            try {
                return this.adapter.read(newJsonReader);
            } finally {
                responseBody.close();
            }
        }
    }

    public static final class RequestBodyConverter<T> implements Converter<T, RequestBody> {

        /**
         * Content type attached to every request body this converter creates.
         */
        public static final MediaType MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");

        public static final Charset UTF_8 = Charset.forName("UTF-8");

        public final TypeAdapter<T> adapter;

        public final Gson gson;

        public RequestBodyConverter(Gson gson2, TypeAdapter<T> typeAdapter) {
            this.gson = gson2;
            this.adapter = typeAdapter;
        }

        @Override
        public final RequestBody convert(T obj) throws IOException {
            // JSON is written into an in-memory okio Buffer through a UTF-8 writer. Closing the
            // JsonWriter flushes the pending characters into the buffer, so it must happen before
            // the bytes are read out.
            Buffer buffer = new Buffer();
            JsonWriter newJsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), UTF_8));
            this.adapter.write(newJsonWriter, obj);
            newJsonWriter.close();
            ByteString readByteString = buffer.readByteString(buffer.size());
            return RequestBody.Companion.create(readByteString, MEDIA_TYPE);
        }
    }
}
