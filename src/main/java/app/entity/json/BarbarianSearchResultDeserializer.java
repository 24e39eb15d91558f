/*
 * Reads one element of a barbarian search results array into a
 * BarbarianFastSearchEntity.SearchResult, copying each of its scalar fields by key. The parent
 * deserializer creates the reader and passes itself in.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;

public final class BarbarianSearchResultDeserializer implements JsonHelpers.ElementReader {
	public final BarbarianFastSearchDeserializer barbarianDeserializer;

	public BarbarianSearchResultDeserializer(BarbarianFastSearchDeserializer barbarianFastSearchDeserializer) {
		this.barbarianDeserializer = barbarianFastSearchDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// A null element yields a null entry in the result array instead of an exception.
		if (jsonElement != null) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			BarbarianFastSearchEntity.SearchResult searchResult = new BarbarianFastSearchEntity.SearchResult();

			BarbarianFastSearchDeserializer barbarianFastSearchDeserializer = barbarianDeserializer;
			// getClass() throws NullPointerException when the reader was built with a null parent,
			// so such a reader fails before any field is read.
			barbarianFastSearchDeserializer.getClass();
			// The id is read as a string, while subId, level, typeId, army, distance and the
			// coordinates are read as ints.
			searchResult.setId(JsonHelpers.getString(jsonObject, "id"));
			searchResult.setSubId(JsonHelpers.getInt(jsonObject, "subId"));
			searchResult.setLevel(JsonHelpers.getInt(jsonObject, "level"));
			searchResult.setName(JsonHelpers.getString(jsonObject, "name"));
			searchResult.setTypeId(JsonHelpers.getInt(jsonObject, "typeId"));
			searchResult.setArmy(JsonHelpers.getInt(jsonObject, "army"));
			searchResult.setDistance(JsonHelpers.getInt(jsonObject, "distance"));
			searchResult.setX(JsonHelpers.getInt(jsonObject, "x"));
			searchResult.setY(JsonHelpers.getInt(jsonObject, "y"));

			return searchResult;
		}
		return null;
	}
}
