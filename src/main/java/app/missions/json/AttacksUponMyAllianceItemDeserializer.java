/*
 * Maps one JSON object from the "attacksUponMyAlliance" array into a
 * MissionsAllianceEntity.AttacksUponMyAllianceItem. MissionsAllianceDeserializer reads this list
 * first, before the army and relocation lists, using a reader built with itself as owner.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsAllianceEntity;

public final class AttacksUponMyAllianceItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsAllianceDeserializer owner;

    public AttacksUponMyAllianceItemDeserializer(MissionsAllianceDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        // Gson's getAsJsonObject throws IllegalStateException for a non-object array entry, which
        // ends the parse of the whole alliance entity.
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsAllianceEntity.AttacksUponMyAllianceItem item = new MissionsAllianceEntity.AttacksUponMyAllianceItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setType(JsonHelpers.getInt(itemObject, "type"));
        // subType is read here, as it is for the alliance army list but not for the alliance
        // relocation list.
        item.setSubType(JsonHelpers.getInt(itemObject, "subType"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(itemObject, "detailsAvailable"));
        return item;
    }
}
