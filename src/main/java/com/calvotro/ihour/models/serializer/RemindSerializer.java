/*
 * Gson serializer writing a remind as a flat JSON object of its id, repeat type, time stamp and
 * owning entry id; with no nested values, the context goes unused.
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmRemind;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RemindSerializer implements JsonSerializer<RealmRemind> {
    @Override
    public JsonElement serialize(RealmRemind src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("id", src.getId());
        jsonObj.addProperty("repeatType", src.getRepeatType());
        jsonObj.addProperty("timeStamp", src.getTimeStamp());
        jsonObj.addProperty("entryId", src.getEntryId());
        return jsonObj;
    }
}
