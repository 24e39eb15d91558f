/*
 * Builds one construction-queue entry of a town hall holding. It reads ids, level, the
 * inConstruction flag, time left, name and description, diamond costs, refund amounts, an optional
 * availableOptions holder and a purposeType string. It matches BuildQueueItemParser field for
 * field, but it fills the town hall's own QueueItem and AvailableOptions types and also reads
 * purposeType. HoldingsItemParser creates one for each holding's queue array.
 */
package app.build.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;

public final class TownHallQueueItemParser implements JsonHelpers.ElementReader {
	public final TownHallAllConstructionsParser parser;

	public TownHallQueueItemParser(TownHallAllConstructionsParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		TownHallAllConstructionsEntity.HoldingsItem.QueueItem queueItem = new TownHallAllConstructionsEntity.HoldingsItem.QueueItem();
		queueItem.setId(JsonHelpers.getInt(object, "id"));
		queueItem.setTypeId(JsonHelpers.getInt(object, "typeId"));
		queueItem.setLevel(JsonHelpers.getInt(object, "level"));
		queueItem.setInConstruction(JsonHelpers.getBoolean(object, "inConstruction"));
		// timeLeft and the refunds are read as int, unlike the long timeLeft of the diamond
		// discount.
		queueItem.setTimeLeft(JsonHelpers.getInt(object, "timeLeft"));
		queueItem.setName(JsonHelpers.getString(object, "name"));
		queueItem.setDescription(JsonHelpers.getString(object, "description"));
		queueItem.setDiamondCost(JsonHelpers.getInt(object, "diamondCost"));
		queueItem.setDiamondCostOrg(JsonHelpers.getInt(object, "diamondCostOrg"));
		queueItem.setRefundWood(JsonHelpers.getInt(object, "refundWood"));
		queueItem.setRefundIron(JsonHelpers.getInt(object, "refundIron"));
		queueItem.setRefundStone(JsonHelpers.getInt(object, "refundStone"));
		queueItem.setRefundGold(JsonHelpers.getInt(object, "refundGold"));
		JsonObject object1 = JsonHelpers.getObject(object, "availableOptions");
		TownHallAllConstructionsEntity.HoldingsItem.QueueItem.AvailableOptions availableOptions;
		// Missing options give a null holder, not one with every flag false, so callers check for
		// null first.
		if (object1 == null) {
			availableOptions = null;
		} else {
			availableOptions = new TownHallAllConstructionsEntity.HoldingsItem.QueueItem.AvailableOptions();
			availableOptions.setCanSwitch(JsonHelpers.getBoolean(object1, "canSwitch"));
			availableOptions.setCanCancel(JsonHelpers.getBoolean(object1, "canCancel"));
			availableOptions.setCanFastEnd(JsonHelpers.getBoolean(object1, "canFastEnd"));
		}
		queueItem.setAvailableOptions(availableOptions);
		// purposeType is read last and kept as a raw string, not mapped to any type.
		queueItem.setPurposeType(JsonHelpers.getString(object, "purposeType"));
		return queueItem;
	}
}
