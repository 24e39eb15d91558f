/*
 * Builds a MapSearchPlayersAndAlliancesEntity by reading the alliances and users arrays into
 * separate typed arrays, each with its own item reader created per call. Unlike the filter search,
 * the two groups are kept apart rather than merged.
 */
package app.entity.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchPlayersAndAlliancesEntity;

public final class MapSearchPlayersAndAlliancesDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
		MapSearchPlayersAndAlliancesEntity entity = new MapSearchPlayersAndAlliancesEntity();
		entity.setAlliances(JsonHelpers.getArray(object,
				"alliances", new PlayersAndAlliancesAllianceItemDeserializer(this), MapSearchPlayersAndAlliancesEntity.AlliancesItem.class));
		// Users and alliances are read independently of each other, so the order of these two
		// calls does not change the result.
		entity.setUsers(JsonHelpers.getArray(object, "users",
				new PlayersAndAlliancesUserItemDeserializer(this), MapSearchPlayersAndAlliancesEntity.UsersItem.class));
		return entity;
	}
}
