/*
 * Turns one element of a players searchResults array into a
 * MapSearchPlayersEntity.SearchResultsItem with id, name, alliance name, points, distance and
 * coordinates.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersEntity;

public final class MapSearchPlayersItemDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchPlayersDeserializer mapSearchPlayersDeserializer;

	public MapSearchPlayersItemDeserializer(MapSearchPlayersDeserializer mapSearchPlayersDeserializer) {
		this.mapSearchPlayersDeserializer = mapSearchPlayersDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// Gson's getAsJsonObject throws IllegalStateException for a non-object element, and a null
		// element raises NullPointerException.
		JsonObject object = jsonElement.getAsJsonObject();
		// Fails with NullPointerException when the parent reference is null.
		mapSearchPlayersDeserializer.getClass();
		MapSearchPlayersEntity.SearchResultsItem searchResultsItem = new MapSearchPlayersEntity.SearchResultsItem();
		// Both id and points are read as ints here, whereas the players-and-alliances user reader
		// reads points as a long.
		searchResultsItem.setId(JsonHelpers.getInt(object, "id"));
		searchResultsItem.setName(JsonHelpers.getString(object, "name"));
		searchResultsItem.setAllianceName(JsonHelpers.getString(object, "allianceName"));
		searchResultsItem.setPoints(JsonHelpers.getInt(object, "points"));
		searchResultsItem.setDistance(JsonHelpers.getInt(object, "distance"));
		searchResultsItem.setY(JsonHelpers.getInt(object, "y"));
		searchResultsItem.setX(JsonHelpers.getInt(object, "x"));
		return searchResultsItem;
	}
}
