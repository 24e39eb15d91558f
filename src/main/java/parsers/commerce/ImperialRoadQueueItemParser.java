/*
 * Maps one element of the imperial road "queue" array onto an ImperialRoadEntity.QueueItem. It
 * reads the identity and level, construction state and remaining time, display text, diamond cost,
 * refund text and amounts, and an optional nested availableOptions object. ImperialRoadParser
 * constructs it with itself as parent.
 */
package parsers.commerce;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commerce.ImperialRoadEntity;

public final class ImperialRoadQueueItemParser implements JsonHelpers.ElementReader {
        public final ImperialRoadParser parent;

        public ImperialRoadQueueItemParser(ImperialRoadParser parent) {
            this.parent = parent;
        }

@Override
public final Serializable read(JsonElement json) {
    // Gson throws IllegalStateException if this entry is not a JSON object.
    JsonObject jsonObject = json.getAsJsonObject();

    ImperialRoadEntity.QueueItem item = new ImperialRoadEntity.QueueItem();
    item.setId(JsonHelpers.getInt(jsonObject, "id"));
    item.setTypeId(JsonHelpers.getInt(jsonObject, "typeId"));
    item.setLevel(JsonHelpers.getInt(jsonObject, "level"));
    item.setInConstruction(JsonHelpers.getBoolean(jsonObject, "inConstruction"));
    // timeLeft is an int here, whereas ImperialRoadItemsItemParser keeps buildTime as a string.
    item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
    item.setName(JsonHelpers.getString(jsonObject, "name"));
    item.setDescription(JsonHelpers.getString(jsonObject, "description"));
    item.setDiamondCost(JsonHelpers.getInt(jsonObject, "diamondCost"));
    item.setRefundDescription(JsonHelpers.getString(jsonObject, "refundDescription"));
    // The four refund amounts mirror the wood, iron, stone and gold costs that ItemsItem carries,
    // and like them they are read as ints.
    item.setRefundWood(JsonHelpers.getInt(jsonObject, "refundWood"));
    item.setRefundIron(JsonHelpers.getInt(jsonObject, "refundIron"));
    item.setRefundStone(JsonHelpers.getInt(jsonObject, "refundStone"));
    item.setRefundGold(JsonHelpers.getInt(jsonObject, "refundGold"));
    // availableOptions is optional: when getObject yields null, the QueueItem's options stay null,
    // so code that checks canSwitch, canCancel or canFastEnd must null-check the options first.
    JsonObject availableOptionsObj = JsonHelpers.getObject(jsonObject,"availableOptions");
    ImperialRoadEntity.QueueItem.AvailableOptions availableOptions;
    if (availableOptionsObj == null) {
        availableOptions = null;
    } else {
        availableOptions = new ImperialRoadEntity.QueueItem.AvailableOptions();
        availableOptions.setCanSwitch(   JsonHelpers.getBoolean(availableOptionsObj, "canSwitch"));
        availableOptions.setCanCancel(   JsonHelpers.getBoolean(availableOptionsObj, "canCancel"));
        availableOptions.setCanFastEnd(   JsonHelpers.getBoolean(availableOptionsObj, "canFastEnd"));
    }
    item.setAvailableOptions(availableOptions);

    return item;
}
}
