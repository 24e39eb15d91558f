/*
 * Reads one entry of the users array for MapSearchByFilterDeserializer by handing it to
 * parseSearchResultsItem. An entry without the memberCount key is not marked as an alliance item
 * by that parser.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class FilterUserItemDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchByFilterDeserializer mapSearchByFilterDeserializer;

	public FilterUserItemDeserializer(MapSearchByFilterDeserializer mapSearchByFilterDeserializer) {
		this.mapSearchByFilterDeserializer = mapSearchByFilterDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		JsonObject object = jsonElement.getAsJsonObject();
		return MapSearchByFilterDeserializer.parseSearchResultsItem(mapSearchByFilterDeserializer, object);
	}
}
