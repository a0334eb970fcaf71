/*
 * Gson serializer writing an entry's scalar fields as flat JSON properties and nesting its records
 * and reminds. The nested collections go through the serialization context, so they are written by
 * whatever adapters the calling Gson instance has for their types.
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class EntrySerializer implements JsonSerializer<RealmEntry> {
    @Override
    public JsonElement serialize(RealmEntry src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("id", src.getId());
        jsonObj.addProperty("iconId", src.getIconId());
        jsonObj.addProperty("iconName", src.getIconName());
        jsonObj.addProperty("title", src.getTitle());
        // Boolean getters are written under keys without the is prefix, such as paused and
        // shouldRemind.
        jsonObj.addProperty("paused", src.isPaused());
        jsonObj.addProperty("shouldRemind", src.isShouldRemind());
        jsonObj.addProperty("startTime", src.getStartTime());
        jsonObj.addProperty("lastTimer", src.getLastTimer());
        jsonObj.addProperty("totalInterval", src.getTotalInterval());
        jsonObj.addProperty("planningType", src.getPlanningType());
        jsonObj.addProperty("planningMinutes", src.getPlanningMinutes());
        jsonObj.add("records", context.serialize(src.getRecords()));
        jsonObj.add("reminds", context.serialize(src.getReminds()));
        return jsonObj;
    }
}
