/*
 * Reads one filter of a map search tab into a FiltersItem with id, name and an options array. Each
 * option goes through a FilterOptionDeserializer, which in turn reads any sub-option values, so
 * filters, options and values form three nested levels that share one tab details deserializer.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public final class TabFilterItemDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchTabDetailsDeserializer tabDetailsDeserializer;

	public TabFilterItemDeserializer(MapSearchTabDetailsDeserializer tabDetailsDeserializer) {
		this.tabDetailsDeserializer = tabDetailsDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		JsonObject object = jsonElement.getAsJsonObject();
		MapSearchTabDetailsDeserializer tabDetailsDeserializer = this.tabDetailsDeserializer;
		// Throws NullPointerException if the parent is null, before the item is built.
		tabDetailsDeserializer.getClass();
		MapSearchTabDetailsEntity.FiltersItem item = new MapSearchTabDetailsEntity.FiltersItem();
		item.setId(JsonHelpers.getInt(object, "id"));
		item.setName(JsonHelpers.getString(object, "name"));
		// The same local parent is handed to the option reader, so every nested reader points to
		// one MapSearchTabDetailsDeserializer.
		item.setOptions(JsonHelpers.getArray(object, "options",
				new FilterOptionDeserializer(tabDetailsDeserializer), MapSearchTabDetailsEntity.FiltersItem.OptionsItem.class));
		return item;
	}
}
