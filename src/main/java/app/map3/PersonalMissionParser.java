/*
 * Reads one personal mission from its JSON object into GlobalMapEntity.Missions.PersonalItem. It
 * fills the same nine fields as AllianceMissionParser, from id through the own-mission flag. It
 * also fills two holding fields: the enemy holding type as an int, and whether the holding was
 * destroyed. GlobalMapDeserializer passes it to getArray for the personal array, so read runs once
 * per element.
 */
package app.map3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapEntity;

import json.JsonHelpers;

public final class PersonalMissionParser implements JsonHelpers.ElementReader {

    public final GlobalMapDeserializer mapDeserializer;

    public PersonalMissionParser(GlobalMapDeserializer mapDeserializer) {
        this.mapDeserializer = mapDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        GlobalMapEntity.Missions.PersonalItem item = new GlobalMapEntity.Missions.PersonalItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setFrom(JsonHelpers.getString(jsonObject, "from"));
        item.setTo(JsonHelpers.getString(jsonObject, "to"));
        item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
        item.setType(JsonHelpers.getInt(jsonObject, "type"));
        item.setSubType(JsonHelpers.getInt(jsonObject, "subType"));
        item.setTab(JsonHelpers.getString(jsonObject, "tab"));
        item.setDirection(JsonHelpers.getInt(jsonObject, "direction"));
        // The key isOwnMission maps to setOwnMission, as in the alliance parser.
        item.setOwnMission(JsonHelpers.getBoolean(jsonObject, "isOwnMission"));
        // The two holding fields are read only for personal missions, and the alliance parser does
        // not look up these keys.
        item.setEnemyHoldingType(JsonHelpers.getInt(jsonObject, "enemyHoldingType"));
        item.setHoldingDestroyed(JsonHelpers.getBoolean(jsonObject, "isHoldingDestroyed"));
        return item;
    }
}
