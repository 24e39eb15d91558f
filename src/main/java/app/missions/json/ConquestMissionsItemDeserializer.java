/*
 * Builds a MissionsPersonalEntity.ConquestMissionsItem from one object of the personal conquest
 * list. It reads the usual mission keys plus the enemy holding type, the fast-end flag with its
 * diamond price and a booster warning. The nested io items are delegated to
 * MissionsPersonalDeserializer.parseIoItems with the Gson context this reader was built with. Each
 * call creates a new item, so the reader holds no state besides the owner and the context.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public final class ConquestMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;
    public final JsonDeserializationContext gson;

    public ConquestMissionsItemDeserializer(MissionsPersonalDeserializer owner, JsonDeserializationContext gson) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsPersonalEntity.ConquestMissionsItem item = new MissionsPersonalEntity.ConquestMissionsItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setType(JsonHelpers.getInt(itemObject, "type"));
        item.setSubType(JsonHelpers.getInt(itemObject, "subType"));
        // Among the list item readers, only this one reads enemyHoldingType;
        // MissionDetailsDeserializer reads the same key for the detail entity.
        item.setEnemyHoldingType(JsonHelpers.getInt(itemObject, "enemyHoldingType"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        item.setCanFastEnd(JsonHelpers.getBoolean(itemObject, "canFastEnd"));
        item.setDiamondPrice(JsonHelpers.getInt(itemObject, "diamondPrice"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(itemObject, "detailsAvailable"));
        item.setIoItems(MissionsPersonalDeserializer.parseIoItems(itemObject, this.gson));
        item.setBoosterWarning(JsonHelpers.getString(itemObject, "boosterWarning"));
        return item;
    }
}
