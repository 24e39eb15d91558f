/*
 * Builds a MissionsPersonalEntity.ArmyMissionsItem from one JSON object of the personal army
 * missions list. Plain fields are copied key by key through JsonHelpers. The nested io items are
 * handed to MissionsPersonalDeserializer.parseIoItems together with the Gson deserialization
 * context held by this reader. MissionsPersonalDeserializer constructs the reader with a reference
 * to itself and the context it was given, and each call to read returns a fresh item.
 */
package app.missions.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.details.MissionsPersonalEntity;

public final class ArmyMissionsItemDeserializer implements JsonHelpers.ElementReader {
    public final MissionsPersonalDeserializer owner;
    /**
     * Gson context that is forwarded to parseIoItems; the scalar fields are read without it.
     */
    public final JsonDeserializationContext gson;

    public ArmyMissionsItemDeserializer(MissionsPersonalDeserializer owner, JsonDeserializationContext gson) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final Serializable read(JsonElement itemEl) {
        JsonObject itemObject = itemEl.getAsJsonObject();
        MissionsPersonalEntity.ArmyMissionsItem item = new MissionsPersonalEntity.ArmyMissionsItem();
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
        item.setCanFastEnd(JsonHelpers.getBoolean(itemObject, "canFastEnd"));
        // Two separate diamond prices are read, "diamondPrice" here and "diamondPriceReturn"
        // below; neither is derived from the other.
        item.setDiamondPrice(JsonHelpers.getInt(itemObject, "diamondPrice"));
        item.setDetailsAvailable(JsonHelpers.getBoolean(itemObject, "detailsAvailable"));
        item.setCanFastReturn(JsonHelpers.getBoolean(itemObject, "canFastReturn"));
        item.setCanReturn(JsonHelpers.getBoolean(itemObject, "canReturn"));
        item.setDiamondPriceReturn(JsonHelpers.getInt(itemObject, "diamondPriceReturn"));
        // parseIoItems receives the whole item object rather than a sub-element, so the nested key
        // is looked up inside that helper.
        item.setIoItems(MissionsPersonalDeserializer.parseIoItems(itemObject, this.gson));
        item.setBoosterWarning(JsonHelpers.getString(itemObject, "boosterWarning"));
        return item;
    }
}
