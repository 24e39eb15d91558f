/*
 * Turns one element of the holdings array into a HoldingsItem with its name, distance and x/y
 * position. SearchHoldingsAllianceDeserializer creates one per response and passes itself in.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.SearchHoldingsAllianceEntity;

public final class HoldingsItemDeserializer implements JsonHelpers.ElementReader {
	public final SearchHoldingsAllianceDeserializer searchHoldingsAllianceDeserializer;

	public HoldingsItemDeserializer(SearchHoldingsAllianceDeserializer searchHoldingsAllianceDeserializer) {
		this.searchHoldingsAllianceDeserializer = searchHoldingsAllianceDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// The element must be a JSON object; Gson throws IllegalStateException for anything else.
		JsonObject object = jsonElement.getAsJsonObject();
		// Throws NullPointerException if this reader was built with a null parent.
		searchHoldingsAllianceDeserializer.getClass();
		SearchHoldingsAllianceEntity.HoldingsItem item = new SearchHoldingsAllianceEntity.HoldingsItem();
		item.setName(JsonHelpers.getString(object, "name"));
		item.setDistance(JsonHelpers.getInt(object, "distance"));
		item.setX(JsonHelpers.getInt(object, "x"));
		item.setY(JsonHelpers.getInt(object, "y"));
		return item;
	}
}
