/*
 * Reads one search result of a map search tab into a MapSearchByFilterEntity.SearchResultsItem,
 * the same item type the filter search produces. It fills name, distance, alliance name, points,
 * position and avatar URL.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;

public final class TabSearchResultDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchTabDetailsDeserializer tabDetailsDeserializer;

	public TabSearchResultDeserializer(MapSearchTabDetailsDeserializer tabDetailsDeserializer) {
		this.tabDetailsDeserializer = tabDetailsDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		JsonObject object = jsonElement.getAsJsonObject();
		// Throws NullPointerException when built with a null parent.
		tabDetailsDeserializer.getClass();
		MapSearchByFilterEntity.SearchResultsItem item = new MapSearchByFilterEntity.SearchResultsItem();
		item.setName(JsonHelpers.getString(object, "name"));
		item.setDistance(JsonHelpers.getInt(object, "distance"));
		item.setAllianceName(JsonHelpers.getString(object, "allianceName"));
		// Unlike parseSearchResultsItem, this reads points as an int and the avatar URL without
		// checking for the key. It sets no type, bonus, level or member count, so the item is
		// never marked as an alliance.
		item.setPoints(JsonHelpers.getInt(object, "points"));
		item.setX(JsonHelpers.getInt(object, "x"));
		item.setY(JsonHelpers.getInt(object, "y"));
		item.setAvatarUrl(JsonHelpers.getString(object, "avatarUrl"));
		return item;
	}
}
