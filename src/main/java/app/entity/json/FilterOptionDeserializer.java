/*
 * Reads one option of a map search filter into an OptionsItem with its id and name, plus an
 * optional sub-option. The sub-option's values array is parsed by a SubOptionValueDeserializer
 * that is given the same tab details deserializer.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public final class FilterOptionDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchTabDetailsDeserializer tabDetailsDeserializer;

	public FilterOptionDeserializer(MapSearchTabDetailsDeserializer tabDetailsDeserializer) {
		this.tabDetailsDeserializer = tabDetailsDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		JsonObject object = jsonElement.getAsJsonObject();
		MapSearchTabDetailsDeserializer tabDetailsDeserializer = this.tabDetailsDeserializer;
		// Throws NullPointerException on a null parent; the local copy is also the one handed to
		// the sub-option values reader.
		tabDetailsDeserializer.getClass();
		MapSearchTabDetailsEntity.FiltersItem.OptionsItem item = new MapSearchTabDetailsEntity.FiltersItem.OptionsItem();
		item.setId(JsonHelpers.getInt(object, "id"));
		item.setName(JsonHelpers.getString(object, "name"));

		// Stays null when the option has no subOption object, so callers see a null sub-option
		// rather than an empty one.
		MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption subOption = null;

		// Only an object under subOption creates the sub-option; its name and values are read from
		// that nested object, not from the option itself.
		JsonObject objsubObject = JsonHelpers.getObject(object, "subOption");
		if (objsubObject != null) {
			subOption = new MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption();
			subOption.setName(JsonHelpers.getString(objsubObject, "name"));
			subOption.setValues(JsonHelpers
					.getArray(objsubObject, "values", new SubOptionValueDeserializer(tabDetailsDeserializer), MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem.class));
		}
		item.setSubOption(subOption);

		return item;
	}
}
