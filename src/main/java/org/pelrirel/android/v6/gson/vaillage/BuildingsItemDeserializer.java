/*
 * Copies one building JSON object into a new VillageEntity.BuildingsItem and returns it as a
 * Serializable. The fields are type id, clickability, map and badge coordinates, image, stage,
 * view, level and two countdowns.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class BuildingsItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public BuildingsItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// Fails with IllegalStateException if the entry is not a JSON object.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.BuildingsItem building = new VillageEntity.BuildingsItem();
		building.setBuildingTypeId(JsonHelpers.getInt(item, "buildingTypeId"));
		building.setNotClickable(JsonHelpers.getBoolean(item, "isNotClickable"));
		building.setX(JsonHelpers.getInt(item, "x"));
		building.setY(JsonHelpers.getInt(item, "y"));
		building.setBadgeX(JsonHelpers.getInt(item, "badgeX"));
		building.setBadgeY(JsonHelpers.getInt(item, "badgeY"));
		building.setImg(JsonHelpers.getString(item, "img"));
		building.setStage(JsonHelpers.getString(item, "stage"));
		building.setView(JsonHelpers.getString(item, "view"));
		// level is read with getString rather than getInt, so it reaches the entity as text.
		building.setLevel(JsonHelpers.getString(item, "level"));
		// Both countdowns here are read as long, while the mission readers read timeLeft as int.
		building.setTimeLeft(JsonHelpers.getLong(item, "timeLeft"));
		building.setResearchTimeLeft(JsonHelpers.getLong(item, "researchTimeLeft"));
		return building;
	}
}
