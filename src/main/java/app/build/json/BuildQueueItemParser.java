/*
 * Builds one BuildScreenEntity.QueueItem from an element of the build screen's queue array.
 * Identifiers, timing, diamond costs and refund amounts are copied one to one. The nested
 * availableOptions object becomes an AvailableOptions holder with switch, cancel and fast-end
 * flags.
 */
package app.build.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public final class BuildQueueItemParser implements JsonHelpers.ElementReader {
	public final BuildScreenParser parser;

	public BuildQueueItemParser(BuildScreenParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		BuildScreenEntity.QueueItem queueItem = new BuildScreenEntity.QueueItem();
		queueItem.setId(JsonHelpers.getInt(object, "id"));
		queueItem.setTypeId(JsonHelpers.getInt(object, "typeId"));
		queueItem.setLevel(JsonHelpers.getInt(object, "level"));
		queueItem.setName(JsonHelpers.getString(object, "name"));
		queueItem.setDescription(JsonHelpers.getString(object, "description"));
		queueItem.setInConstruction(JsonHelpers.getBoolean(object, "inConstruction"));
		queueItem.setTimeLeft(JsonHelpers.getInt(object, "timeLeft"));
		queueItem.setRefundDescription(JsonHelpers.getString(object, "refundDescription"));
		queueItem.setDiamondCost(JsonHelpers.getInt(object, "diamondCost"));
		queueItem.setDiamondCostOrg(JsonHelpers.getInt(object, "diamondCostOrg"));
		// Refunds are read as int here, while BuildItemParser reads build costs as long.
		queueItem.setRefundWood(JsonHelpers.getInt(object, "refundWood"));
		queueItem.setRefundIron(JsonHelpers.getInt(object, "refundIron"));
		queueItem.setRefundStone(JsonHelpers.getInt(object, "refundStone"));
		queueItem.setRefundGold(JsonHelpers.getInt(object, "refundGold"));
		JsonObject object1 = JsonHelpers.getObject(object, "availableOptions");
		BuildScreenEntity.QueueItem.AvailableOptions availableOptions;
		// When getObject returns null the item keeps a null options holder, not one with all flags
		// false. Readers must check for null before asking whether the entry can be switched,
		// cancelled or fast-ended.
		if (object1 == null) {
			availableOptions = null;
		} else {
			availableOptions = new BuildScreenEntity.QueueItem.AvailableOptions();
			availableOptions.setCanSwitch(JsonHelpers.getBoolean(object1, "canSwitch"));
			availableOptions.setCanCancel(JsonHelpers.getBoolean(object1, "canCancel"));
			availableOptions.setCanFastEnd(JsonHelpers.getBoolean(object1, "canFastEnd"));
		}
		queueItem.setAvailableOptions(availableOptions);
		return queueItem;
	}
}
