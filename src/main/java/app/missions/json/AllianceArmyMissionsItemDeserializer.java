/*
 * Maps one JSON object from the "allianceArmyMissions" array into a new
 * MissionsAllianceEntity.AllianceArmyMissionsItem. MissionsAllianceDeserializer creates one of
 * these readers per entity and passes it to JsonHelpers.getArray, which calls read once for each
 * element of that array.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;

public final class AllianceArmyMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsAllianceDeserializer owner;

    public AllianceArmyMissionsItemDeserializer(MissionsAllianceDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        // The element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException
        // for a primitive, array or JSON null entry, and that aborts the surrounding parse.
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsAllianceEntity.AllianceArmyMissionsItem item = new MissionsAllianceEntity.AllianceArmyMissionsItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setType(JsonHelpers.getInt(itemObject, "type"));
        // Unlike the alliance relocation item, this type also carries a subType, read from the
        // "subType" key.
        item.setSubType(JsonHelpers.getInt(itemObject, "subType"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(itemObject, "detailsAvailable"));
        return item;
    }
}
