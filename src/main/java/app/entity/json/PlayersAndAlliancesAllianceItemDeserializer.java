/*
 * Turns one element of the alliances array of a players-and-alliances search into an AlliancesItem
 * carrying id, name and member count. No distance or coordinates are read for alliances here.
 */
package app.entity.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;

public final class PlayersAndAlliancesAllianceItemDeserializer implements JsonHelpers.ElementReader {
	public final MapSearchPlayersAndAlliancesDeserializer mapSearchPlayersAndAlliancesDeserializer;

	public PlayersAndAlliancesAllianceItemDeserializer(MapSearchPlayersAndAlliancesDeserializer mapSearchPlayersAndAlliancesDeserializer) {
		this.mapSearchPlayersAndAlliancesDeserializer = mapSearchPlayersAndAlliancesDeserializer;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// The element must be a JSON object, or Gson throws IllegalStateException.
		JsonObject object = jsonElement.getAsJsonObject();
		// Throws NullPointerException when built with a null parent.
		mapSearchPlayersAndAlliancesDeserializer.getClass();
		MapSearchPlayersAndAlliancesEntity.AlliancesItem item = new MapSearchPlayersAndAlliancesEntity.AlliancesItem();
		item.setId(JsonHelpers.getInt(object, "id"));
		item.setName(JsonHelpers.getString(object, "name"));
		item.setMemberCount(JsonHelpers.getInt(object, "memberCount"));
		return item;
	}
}
