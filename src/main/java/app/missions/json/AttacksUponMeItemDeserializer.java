/*
 * Converts one JSON object from the personal "attacks upon me" list into a
 * MissionsPersonalEntity.AttacksUponMeItem. It is invoked per element through
 * JsonHelpers.getArray, with MissionsPersonalDeserializer as owner. It reads the same twelve keys
 * as the alliance attack item, with no io items, prices or booster warning.
 */
package app.missions.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public final class AttacksUponMeItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;

    public AttacksUponMeItemDeserializer(MissionsPersonalDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        // A non-object entry makes getAsJsonObject throw IllegalStateException, so a bad element
        // ends the parse instead of yielding an item.
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsPersonalEntity.AttacksUponMeItem item = new MissionsPersonalEntity.AttacksUponMeItem();
        item.setId(JsonHelpers.getInt(itemObject, "id"));
        item.setFromId(JsonHelpers.getInt(itemObject, "fromId"));
        item.setToId(JsonHelpers.getInt(itemObject, "toId"));
        item.setFrom(JsonHelpers.getString(itemObject, "from"));
        item.setTo(JsonHelpers.getString(itemObject, "to"));
        item.setType(JsonHelpers.getInt(itemObject, "type"));
        item.setSubType(JsonHelpers.getInt(itemObject, "subType"));
        item.setTab(JsonHelpers.getString(itemObject, "tab"));
        item.setDirection(JsonHelpers.getInt(itemObject, "direction"));
        item.setUnitCount(JsonHelpers.getInt(itemObject, "unitCount"));
        item.setTimeLeft(JsonHelpers.getInt(itemObject, "timeLeft"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(itemObject, "detailsAvailable"));
        return item;
    }
}
