/*
 * Turns one JSON object from the availablePositions array into an AvailablePositionsItem holding
 * its name and id; AvailablePositionsParser creates one instance per parse and hands it to
 * JsonHelpers.getArray as the element reader.
 */
package app.alliance.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.alliance.members.AvailablePositionsEntity;

public final class AvailablePositionsItemParser implements JsonHelpers.ElementReader {

	public final AvailablePositionsParser parent;

	public AvailablePositionsItemParser(AvailablePositionsParser parent) {
		this.parent = parent;
	}

	@Override
	public final Serializable read(JsonElement json) {
		// Gson throws IllegalStateException here if the element is not a JSON object, so an array
		// entry that is a number, string or null fails the parse instead of being skipped.
		JsonObject jsonObject = json.getAsJsonObject();

		AvailablePositionsEntity.AvailablePositionsItem item = new AvailablePositionsEntity.AvailablePositionsItem();
		item.setName(JsonHelpers.getString(jsonObject, "name"));
		item.setId(JsonHelpers.getInt(jsonObject, "id"));

		return item;
	}
}
