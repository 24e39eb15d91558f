/*
 * Builds a BarbarianFastSearchEntity from a response object. It copies the last-page flag, then
 * turns each element of the searchResults array into a SearchResult. The elements are read by a
 * BarbarianSearchResultDeserializer that holds a reference back to this deserializer.
 */
package app.entity.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.BarbarianFastSearchEntity;

public final class BarbarianFastSearchDeserializer extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		BarbarianFastSearchEntity entity = new BarbarianFastSearchEntity();

		entity.setLastPage(JsonHelpers.getBoolean(jsonObject, "isLastPage"));

		BarbarianFastSearchEntity.SearchResult[] savedSearchResults;
		// Gson's getAsJsonArray returns null when the key is absent, so a missing list leaves the
		// entity's results null rather than an empty array.
		JsonArray searchResultsArray = jsonObject.getAsJsonArray("searchResults");
		if (searchResultsArray != null)
			savedSearchResults = JsonHelpers.readArray(searchResultsArray,
					new BarbarianSearchResultDeserializer(this), BarbarianFastSearchEntity.SearchResult.class);
		else
			savedSearchResults = null;
		entity.setSearchResults(savedSearchResults);

		return entity;
	}
}
