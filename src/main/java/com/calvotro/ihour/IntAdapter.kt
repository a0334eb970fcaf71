package com.calvotro.ihour

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads ints leniently from presentation configs: numbers (decimals cut off), numeric strings and
 * booleans (true is 1); null, blank or non-numeric values read as 0.
 */
class IntAdapter : TypeAdapter<Int>() {

    override fun write(out: JsonWriter, value: Int?) {
        out.value((value ?: 0).toLong())
    }

    override fun read(reader: JsonReader): Int {
        return when (reader.peek()) {
            JsonToken.NUMBER -> reader.nextDouble().toInt()
            JsonToken.STRING -> reader.nextString().trim().toDoubleOrNull()?.toInt() ?: 0
            JsonToken.BOOLEAN -> if (reader.nextBoolean()) 1 else 0
            else -> {
                reader.skipValue()
                0
            }
        }
    }
}
