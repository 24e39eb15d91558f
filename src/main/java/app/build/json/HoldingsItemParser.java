/*
 * Builds one HoldingsItem of the town hall overview from an element of the holdings array. It
 * reads the id, typeId and name, plus the holding's own construction queue, which a
 * TownHallQueueItemParser parses. The parent parser is passed on to that queue reader.
 */
package app.build.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.build.TownHallAllConstructionsEntity;

public final class HoldingsItemParser implements JsonHelpers.ElementReader {
	public final TownHallAllConstructionsParser parser;

	public HoldingsItemParser(TownHallAllConstructionsParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		TownHallAllConstructionsParser holder = parser;
		TownHallAllConstructionsEntity.HoldingsItem holdingsItem = new TownHallAllConstructionsEntity.HoldingsItem();
		holdingsItem.setId(JsonHelpers.getInt(object, "id"));
		holdingsItem.setTypeId(JsonHelpers.getInt(object, "typeId"));
		holdingsItem.setName(JsonHelpers.getString(object, "name"));
		// Each holding carries its own queue, so the queue array is nested per holding rather than
		// shared.
		holdingsItem.setQueue(
				JsonHelpers.getArray(object, "queue", new TownHallQueueItemParser(holder), TownHallAllConstructionsEntity.HoldingsItem.QueueItem.class));
		return holdingsItem;
	}
}
