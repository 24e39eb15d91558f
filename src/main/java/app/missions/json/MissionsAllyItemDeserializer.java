/*
 * Maps one object of the ally "missions" array into a MissionsAllyEntity.MissionsItem.
 * JsonHelpers.getArray calls it once per element.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllyEntity;

public final class MissionsAllyItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsAllyDeserializer owner;

    public MissionsAllyItemDeserializer(MissionsAllyDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsAllyEntity.MissionsItem item = new MissionsAllyEntity.MissionsItem();
        // id is read as a string here, while every other mission item reader in this package reads
        // it as an int.
        item.setId(JsonHelpers.getString(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setType(JsonHelpers.getInt(itemObject, "type"));
        // The key is lowercase "subtype", not "subType" as in the other readers, so it must match
        // the ally payload exactly.
        item.setSubType(JsonHelpers.getInt(itemObject, "subtype"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        // timeLeft is a string here, as in MissionDetailsDeserializer.
        item.setTimeLeft(JsonHelpers.getString(itemObject, "timeLeft"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        return item;
    }
}
