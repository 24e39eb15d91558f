/*
 * Reads one rally point JSON object into a VillageEntity.Holdings.Alliance.RallyPointsItem with
 * id, name, army, distance, number and a fortress flag, and returns it as a Serializable. The
 * castle reader uses the same six keys.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class RallyPointsItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public RallyPointsItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// getAsJsonObject throws IllegalStateException for any entry that is not a JSON object.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Alliance.RallyPointsItem rallyPoint = new VillageEntity.Holdings.Alliance.RallyPointsItem();
		rallyPoint.setId(JsonHelpers.getInt(item, "id"));
		rallyPoint.setName(JsonHelpers.getString(item, "name"));
		rallyPoint.setArmy(JsonHelpers.getInt(item, "army"));
		rallyPoint.setDistance(JsonHelpers.getInt(item, "distance"));
		rallyPoint.setNumber(JsonHelpers.getInt(item, "number"));
		rallyPoint.setHasFortress(JsonHelpers.getBoolean(item, "hasFortress"));
		return rallyPoint;
	}
}
