/*
 * Maps one JSON object from the personal gold transfer list into a
 * MissionsPersonalEntity.GoldTransferMissionsItem. It reads routing and timing keys plus a gold
 * amount and an own-mission flag. It reads no type, subType or details flag.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public final class GoldTransferMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;

    public GoldTransferMissionsItemDeserializer(MissionsPersonalDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsPersonalEntity.GoldTransferMissionsItem item = new MissionsPersonalEntity.GoldTransferMissionsItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        item.setGold(JsonHelpers.getInt(itemObject, "gold"));
        // The JSON key carries an "is" prefix that the setter name drops, so the key string must
        // be kept as written when either side is renamed.
        item.setOwnMission(JsonHelpers.getBoolean(itemObject, "isOwnMission"));
        return item;
    }
}
