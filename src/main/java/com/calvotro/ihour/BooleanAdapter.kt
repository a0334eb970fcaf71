package com.calvotro.ihour

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads booleans leniently from presentation configs: true/false, numbers (non-zero is true) and
 * the strings "true", "1" (case-insensitive); null and anything else read as false.
 */
class BooleanAdapter : TypeAdapter<Boolean>() {

    override fun write(out: JsonWriter, value: Boolean?) {
        out.value(value ?: false)
    }

    override fun read(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonToken.BOOLEAN -> reader.nextBoolean()
            JsonToken.NUMBER -> reader.nextDouble() != 0.0
            JsonToken.STRING -> reader.nextString().trim().let { it.equals("true", true) || it == "1" }
            else -> {
                reader.skipValue()
                false
            }
        }
    }
}
