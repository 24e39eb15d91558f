/*
 * Builds a MissionsPersonalEntity.RelocationMissionsItem from one object of the personal
 * relocation list. Scalar keys are read through JsonHelpers, and the io items go to
 * MissionsPersonalDeserializer.parseIoItems with the stored Gson context. Each call returns a
 * fresh item. Compared with the conquest reader, it reads no subType or enemy holding type but
 * adds a holding-destroyed flag.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public final class RelocationMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;
    public final JsonDeserializationContext gson;

    public RelocationMissionsItemDeserializer(MissionsPersonalDeserializer owner, JsonDeserializationContext gson) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        // Non-object entries make getAsJsonObject throw IllegalStateException.
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsPersonalEntity.RelocationMissionsItem item = new MissionsPersonalEntity.RelocationMissionsItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setType(JsonHelpers.getInt(itemObject, "type"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        item.setCanFastEnd(JsonHelpers.getBoolean(itemObject, "canFastEnd"));
        item.setDiamondPrice(JsonHelpers.getInt(itemObject, "diamondPrice"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(itemObject, "detailsAvailable"));
        // The JSON key keeps its "is" prefix while the setter drops it, matching how
        // MissionDetailsDeserializer reads the same key.
        item.setHoldingDestroyed(JsonHelpers.getBoolean(itemObject, "isHoldingDestroyed"));
        // parseIoItems gets the whole item object and the context captured at construction, not a
        // nested element.
        item.setIoItems(MissionsPersonalDeserializer.parseIoItems(itemObject, this.gson));
        item.setBoosterWarning(JsonHelpers.getString(itemObject, "boosterWarning"));
        return item;
    }
}
