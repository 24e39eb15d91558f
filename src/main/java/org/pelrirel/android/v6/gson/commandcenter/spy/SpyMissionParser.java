/*
 * A Gson JsonDeserializer that builds a SpyMission from one JSON object: mission id, id, name, spy
 * count, spy state, travel time and a posX/posY position. It calls the inherited JsonHelpers
 * getters unqualified, and its type and context arguments are not used.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public final class SpyMissionParser extends JsonHelpers implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A Java null element yields null; a JsonNull passes this check and then makes
        // getAsJsonObject throw IllegalStateException.
        if (element == null) {
            return null;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        SpyMission spyMission = new SpyMission();
        spyMission.setMissionId(getInt(jsonObject, "missionId"));
        spyMission.setId(getInt(jsonObject, "id"));
        spyMission.setName(getString(jsonObject, "name"));
        spyMission.setSpyCount(getInt(jsonObject, "spyCount"));
        spyMission.setSpyState(getInt(jsonObject, "spyState"));
        // travelTime is read as a long, unlike the int fields around it.
        spyMission.setTravelTime(getLong(jsonObject, "travelTime"));
        spyMission.setPosX(getInt(jsonObject, "posX"));
        spyMission.setPosY(getInt(jsonObject, "posY"));
        return spyMission;
    }
}
