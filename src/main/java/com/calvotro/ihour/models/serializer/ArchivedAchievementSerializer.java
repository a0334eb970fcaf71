/*
 * Gson serializer writing an archived achievement as a flat JSON object of its id, achievement id,
 * value, time stamp and entry id.
 */
package com.calvotro.ihour.models.serializer;

import com.calvotro.ihour.models.RealmArchivedAchievement;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ArchivedAchievementSerializer implements JsonSerializer<RealmArchivedAchievement> {
    @Override
    public JsonElement serialize(RealmArchivedAchievement src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("id", src.getId());
        jsonObj.addProperty("achievementId", src.getAchievementId());
        jsonObj.addProperty("value", src.getValue());
        jsonObj.addProperty("timeStamp", src.getTimeStamp());
        // A null entry id, as for achievements not tied to an entry, is written as JSON null.
        jsonObj.addProperty("entryId", src.getEntryId());
        return jsonObj;
    }
}
