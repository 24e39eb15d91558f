/*
 * Reads one entry of the "army" array of a mission-details response into a
 * MissionDetailsEntity.ArmyItem with a string type, name and description and an int count.
 * MissionDetailsDeserializer supplies this reader to JsonHelpers.getArray.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionDetailsEntity;

public final class ArmyItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionDetailsDeserializer owner;

    public ArmyItemDeserializer(MissionDetailsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement armyEl) {
        JsonObject armyObject = armyEl.getAsJsonObject();
        MissionDetailsEntity.ArmyItem type = new MissionDetailsEntity.ArmyItem();
        // Here "type" is taken as a string, unlike the int "type" on the mission list items.
        type.setType(JsonHelpers.getString(armyObject, "type"));
        type.setName(JsonHelpers.getString(armyObject, "name"));
        type.setDescription(JsonHelpers.getString(armyObject, "description"));
        type.setCount(JsonHelpers.getInt(armyObject, "count"));
        return type;
    }
}
