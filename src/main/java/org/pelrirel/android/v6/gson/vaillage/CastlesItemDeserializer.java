/*
 * Reads one alliance castle JSON object into a VillageEntity.Holdings.Alliance.CastlesItem with
 * id, name, army, distance, number and a fortress flag. Its keys and their order match
 * RallyPointsItemDeserializer, and only the entity type differs.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class CastlesItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public CastlesItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// A non-object entry makes getAsJsonObject throw IllegalStateException.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Alliance.CastlesItem castle = new VillageEntity.Holdings.Alliance.CastlesItem();
		castle.setId(JsonHelpers.getInt(item, "id"));
		castle.setName(JsonHelpers.getString(item, "name"));
		castle.setArmy(JsonHelpers.getInt(item, "army"));
		castle.setDistance(JsonHelpers.getInt(item, "distance"));
		castle.setNumber(JsonHelpers.getInt(item, "number"));
		castle.setHasFortress(JsonHelpers.getBoolean(item, "hasFortress"));
		return castle;
	}
}
