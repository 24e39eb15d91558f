/*
 * Turns one element of the independent cities array into a CitiesItem holding its level, distance
 * and x/y position. MapSearchIndependentDeserializer creates one per call and passes itself in.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchIndependentEntity;

public final class CitiesItemDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchIndependentDeserializer mapSearchIndependentDeserializer;

	public CitiesItemDeserializer(MapSearchIndependentDeserializer mapSearchIndependentDeserializer) {
		this.mapSearchIndependentDeserializer = mapSearchIndependentDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
		// object, which includes a JSON null.
		JsonObject object = jsonElement.getAsJsonObject();
		// Throws NullPointerException if the parent reference is null, before the item is created.
		mapSearchIndependentDeserializer.getClass();
		MapSearchIndependentEntity.CitiesItem item = new MapSearchIndependentEntity.CitiesItem();
		item.setLevel(JsonHelpers.getInt(object, "level"));
		item.setDistance(JsonHelpers.getInt(object, "distance"));
		item.setX(JsonHelpers.getInt(object, "x"));
		item.setY(JsonHelpers.getInt(object, "y"));
		return item;
	}
}
