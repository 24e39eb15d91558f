/*
 * Reads one alliance mission from its JSON object into GlobalMapEntity.Missions.AllianceItem: id,
 * from and to as strings, time left, type, subtype, tab, direction and the own-mission flag.
 * GlobalMapDeserializer creates one parser per call and hands it to getArray for the alliance
 * array inside the missions object.
 */
package app.map3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

import json.JsonHelpers;

public final class AllianceMissionParser implements JsonHelpers.ElementReader {

    public final GlobalMapDeserializer mapDeserializer;

    public AllianceMissionParser(GlobalMapDeserializer mapDeserializer) {
        this.mapDeserializer = mapDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();

        GlobalMapEntity.Missions.AllianceItem item = new GlobalMapEntity.Missions.AllianceItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setFrom(JsonHelpers.getString(jsonObject, "from"));
        item.setTo(JsonHelpers.getString(jsonObject, "to"));
        item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
        item.setType(JsonHelpers.getInt(jsonObject, "type"));
        item.setSubType(JsonHelpers.getInt(jsonObject, "subType"));
        item.setTab(JsonHelpers.getString(jsonObject, "tab"));
        item.setDirection(JsonHelpers.getInt(jsonObject, "direction"));
        // The JSON key is isOwnMission while the setter is setOwnMission, so the key string must
        // be kept as it is if the setter is renamed.
        item.setOwnMission(JsonHelpers.getBoolean(jsonObject, "isOwnMission"));
        return item;
    }
}
