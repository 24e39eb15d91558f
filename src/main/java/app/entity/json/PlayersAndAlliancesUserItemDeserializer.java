/*
 * Turns one element of the users array of a players-and-alliances search into a UsersItem holding
 * id, name, distance, alliance name, points and x/y position.
 * MapSearchPlayersAndAlliancesDeserializer creates it and passes itself in.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;

public final class PlayersAndAlliancesUserItemDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchPlayersAndAlliancesDeserializer mapSearchPlayersAndAlliancesDeserializer;

	public PlayersAndAlliancesUserItemDeserializer(MapSearchPlayersAndAlliancesDeserializer mapSearchPlayersAndAlliancesDeserializer) {
		this.mapSearchPlayersAndAlliancesDeserializer = mapSearchPlayersAndAlliancesDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// A non-object element makes Gson throw IllegalStateException.
		JsonObject object = jsonElement.getAsJsonObject();
		// Throws NullPointerException if the parent reference is null.
		mapSearchPlayersAndAlliancesDeserializer.getClass();
		MapSearchPlayersAndAlliancesEntity.UsersItem item = new MapSearchPlayersAndAlliancesEntity.UsersItem();
		item.setId(JsonHelpers.getInt(object, "id"));
		item.setName(JsonHelpers.getString(object, "name"));
		item.setDistance(JsonHelpers.getInt(object, "distance"));
		item.setAllianceName(JsonHelpers.getString(object, "allianceName"));
		// Points are fetched as a long here, not as an int as in MapSearchPlayersItemDeserializer.
		item.setPoints(JsonHelpers.getLong(object, "points"));
		item.setX(JsonHelpers.getInt(object, "x"));
		item.setY(JsonHelpers.getInt(object, "y"));
		return item;
	}
}
