/*
 * Maps one JSON object from the "allianceRelocationMissions" array into a new
 * MissionsAllianceEntity.AllianceRelocationMissionsItem, on behalf of
 * MissionsAllianceDeserializer. JsonHelpers.getArray calls read once per element. The keys match
 * those of the alliance army item, except that no subType is read.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;

public final class AllianceRelocationMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsAllianceDeserializer owner;

    public AllianceRelocationMissionsItemDeserializer(MissionsAllianceDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        // Gson's getAsJsonObject throws IllegalStateException if the array entry is not an object,
        // so one bad entry fails the whole array.
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsAllianceEntity.AllianceRelocationMissionsItem item = new MissionsAllianceEntity.AllianceRelocationMissionsItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setType(JsonHelpers.getInt(itemObject, "type"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        // timeLeft is an int in this list, whereas the ally list and the mission details read it
        // as a string.
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(itemObject, "detailsAvailable"));
        return item;
    }
}
