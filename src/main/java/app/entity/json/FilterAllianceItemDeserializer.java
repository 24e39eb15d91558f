/*
 * Reads one entry of the alliances array for MapSearchByFilterDeserializer by delegating to its
 * shared parseSearchResultsItem. Alliance and user entries therefore get the same item type, and
 * that parser marks an entry as an alliance when it carries memberCount.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class FilterAllianceItemDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchByFilterDeserializer mapSearchByFilterDeserializer;

	public FilterAllianceItemDeserializer(MapSearchByFilterDeserializer mapSearchByFilterDeserializer) {
		this.mapSearchByFilterDeserializer = mapSearchByFilterDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		JsonObject object = jsonElement.getAsJsonObject();
		return MapSearchByFilterDeserializer.parseSearchResultsItem(mapSearchByFilterDeserializer, object);
	}
}
