package parsers.commerce;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commerce.RenneVikEntity;

/**
 * Reads one construction queue entry, including its refund amounts and the actions offered for it.
 */
public final class RenneVikQueueItemParser implements JsonHelpers.ElementReader {
        public final RenneVikParser parent;

        public RenneVikQueueItemParser(RenneVikParser parent) {
            this.parent = parent;
        }

@Override
public final Serializable read(JsonElement json) {
    // A non-object element makes getAsJsonObject throw, so no entry is produced for it.
    JsonObject jsonObject = json.getAsJsonObject();

    RenneVikEntity.QueueItem item = new RenneVikEntity.QueueItem();
    item.setId(JsonHelpers.getInt(jsonObject, "id"));
    item.setTypeId(JsonHelpers.getInt(jsonObject, "typeId"));
    item.setLevel(JsonHelpers.getInt(jsonObject, "level"));
    item.setInConstruction(JsonHelpers.getBoolean(jsonObject, "inConstruction"));
    item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
    item.setName(JsonHelpers.getString(jsonObject, "name"));
    item.setDescription(JsonHelpers.getString(jsonObject, "description"));
    item.setDiamondCost(JsonHelpers.getInt(jsonObject, "diamondCost"));
    item.setRefundDescription(JsonHelpers.getString(jsonObject, "refundDescription"));
    item.setRefundWood(JsonHelpers.getInt(jsonObject, "refundWood"));
    item.setRefundIron(JsonHelpers.getInt(jsonObject, "refundIron"));
    item.setRefundStone(JsonHelpers.getInt(jsonObject, "refundStone"));
    item.setRefundGold(JsonHelpers.getInt(jsonObject, "refundGold"));
    // A missing "availableOptions" object leaves the options null instead of a set of false flags,
    // so callers must check for null before asking what the entry allows.
    JsonObject availableOptionsObj = JsonHelpers.getObject(jsonObject,"availableOptions");
    RenneVikEntity.QueueItem.AvailableOptions availableOptions;
    if (availableOptionsObj == null) {
        availableOptions = null;
    } else {
        availableOptions = new RenneVikEntity.QueueItem.AvailableOptions();
        availableOptions.setCanSwitch(   JsonHelpers.getBoolean(availableOptionsObj, "canSwitch"));
        availableOptions.setCanCancel(   JsonHelpers.getBoolean(availableOptionsObj, "canCancel"));
        availableOptions.setCanFastEnd(   JsonHelpers.getBoolean(availableOptionsObj, "canFastEnd"));
    }
    item.setAvailableOptions(availableOptions);

    return item;
}
}
