/*
 * Builds a MapSearchPlayersEntity from the searchResults array. Each element is turned into a
 * SearchResultsItem by a MapSearchPlayersItemDeserializer, created on each call with this
 * deserializer as its parent.
 */
package app.entity.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;

public final class MapSearchPlayersDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		MapSearchPlayersEntity entity = new MapSearchPlayersEntity();
		entity.setSearchResults(JsonHelpers.getArray(object,
				"searchResults", new MapSearchPlayersItemDeserializer(this), MapSearchPlayersEntity.SearchResultsItem.class));
		return entity;
	}
}
