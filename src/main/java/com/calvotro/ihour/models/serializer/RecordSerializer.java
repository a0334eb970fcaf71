/*
 * Gson serializer writing one record as a flat JSON object of its id, time fields, entry id, focus
 * flag and three interval values.
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmRecord;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class RecordSerializer implements JsonSerializer<RealmRecord> {
    @Override
    public JsonElement serialize(RealmRecord src, Type type, JsonSerializationContext context) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("id", src.getId());
        jsonObj.addProperty("minute", src.getMinute());
        jsonObj.addProperty("date", src.getDate());
        jsonObj.addProperty("week", src.getWeek());
        jsonObj.addProperty("month", src.getMonth());
        jsonObj.addProperty("year", src.getYear());
        jsonObj.addProperty("dayOfYear", src.getDayOfYear());
        jsonObj.addProperty("timeStamp", src.getTimeStamp());
        jsonObj.addProperty("entryId", src.getEntryId());
        // The key keeps the is prefix here, unlike the boolean keys in the entry serializer.
        jsonObj.addProperty("isFocus", src.getIsFocus());
        jsonObj.addProperty("focusInterval", src.getFocusInterval());
        jsonObj.addProperty("leaveInterval", src.getLeaveInterval());
        jsonObj.addProperty("pauseInterval", src.getPauseInterval());
        // The time line id is the only field handed to the context instead of addProperty, so its
        // JSON form follows the adapter Gson picks for its type.
        jsonObj.add("timeLineId", context.serialize(src.getTimeLineId()));
        return jsonObj;
    }}
