/*
 * Turns one JSON object from a sub-option's value list into a ValuesItem by copying its integer
 * "id" and string "name" through JsonHelpers, returned as Serializable to fit the ElementReader
 * interface.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

/**
 * Reads one value of a filter option's sub-option: its id and name.
 */
public final class SubOptionValueDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchTabDetailsDeserializer tabDetailsDeserializer;

	public SubOptionValueDeserializer(MapSearchTabDetailsDeserializer tabDetailsDeserializer) {
		this.tabDetailsDeserializer = tabDetailsDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// getAsJsonObject throws if the element is not a JSON object, so a non-object entry aborts
		// the read instead of yielding an empty value.
		JsonObject object = jsonElement.getAsJsonObject();
		MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem value =
				new MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem();
		value.setId(JsonHelpers.getInt(object, "id"));
		value.setName(JsonHelpers.getString(object, "name"));
		return value;
	}
}
