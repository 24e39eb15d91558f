/*
 * Builds one BuildScreenEntity.ItemsItem from an element of the build screen's items array. It
 * copies the plain fields, then works out how much of each resource is still lacking. It reads the
 * available resources from the entity it was given, so BuildScreenParser must set them on that
 * entity before the items array is parsed, and it does. Requirements are parsed by a
 * RequirementParser that shares the same screen parser.
 */
package app.build.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenEntity;

public final class BuildItemParser implements JsonHelpers.ElementReader {
	public final BuildScreenParser parser;
	/**
	 * Entity that is still being built; only its available resources are read here.
	 */
	public final BuildScreenEntity entity;

	public BuildItemParser(BuildScreenParser parser, BuildScreenEntity entity) {
		this.parser = parser;
		this.entity = entity;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		// This is null when the response had no availableResources object, and then the
		// subtractions below throw NullPointerException.
		BuildScreenEntity.AvailableResources resources = entity.getAvailableResources();
		BuildScreenParser buildScreenParser = parser;
		BuildScreenEntity.ItemsItem buildItem = new BuildScreenEntity.ItemsItem();
		buildItem.setTypeId(JsonHelpers.getInt(object, "typeId"));
		buildItem.setLevel(JsonHelpers.getInt(object, "level"));
		buildItem.setName(JsonHelpers.getString(object, "name"));
		buildItem.setAllianceLevel(JsonHelpers.getInt(object, "allianceLevel"));
		buildItem.setUpgradable(JsonHelpers.getBoolean(object, "upgradable"));
		buildItem.setAvailable(JsonHelpers.getBoolean(object, "isAvailable"));
		buildItem.setTransportAvailable(JsonHelpers.getBoolean(object, "isTransportAvailable"));
		buildItem.setFotressBroken(JsonHelpers.getBoolean(object, "isFotressBroken"));
		buildItem.setMaxLevel(JsonHelpers.getBoolean(object, "isMaxLevel"));
		buildItem.setDescription(JsonHelpers.getString(object, "description"));
		buildItem.setWood(JsonHelpers.getLong(object, "wood"));
		buildItem.setIron(JsonHelpers.getLong(object, "iron"));
		buildItem.setStone(JsonHelpers.getLong(object, "stone"));
		buildItem.setGold(JsonHelpers.getLong(object, "gold"));
		buildItem.setDiamonds(JsonHelpers.getLong(object, "diamonds"));
		buildItem.setHasCapacity(JsonHelpers.getBoolean(object, "hasCapacity"));
		buildItem.setBuildTime(JsonHelpers.getString(object, "buildTime"));
		buildItem.setBuildTimeSeconds(JsonHelpers.getInt(object, "buildTimeSeconds"));
		buildItem.setMaxToBuild(JsonHelpers.getInt(object, "maxToBuild"));
		buildItem.setRequirements(
				JsonHelpers.getArray(object, "requirements", new RequirementParser(buildScreenParser), BuildScreenEntity.ItemsItem.RequirementsItem.class));
		// Amount of each resource still lacking, never below zero
		long missingWood = buildItem.getWood() - resources.getWood();
		// For example, a cost of 500 wood against 320 on hand gives 180. Against 700 it gives
		// -200, which is stored as 0. Diamonds are read above but are not compared.
		buildItem.setMissingWood(missingWood > 0 ? missingWood : 0);
		long missingStone = buildItem.getStone() - resources.getStone();
		buildItem.setMissingStone(missingStone > 0 ? missingStone : 0);
		long missingIron = buildItem.getIron() - resources.getIron();
		buildItem.setMissingIron(missingIron > 0 ? missingIron : 0);
		long missingGold = buildItem.getGold() - resources.getGold();
		buildItem.setMissingGold(missingGold > 0 ? missingGold : 0);
		// This is true when any of the four resources is short, or when requirements is non-null
		// at all. The check is on null only, not on length, so an item that has a requirements
		// result is marked even when every resource is covered.
		buildItem.setHasMissingRequirements(buildItem.getMissingWood() > 0 ||
				buildItem.getMissingStone() > 0 ||
				buildItem.getMissingIron() > 0 ||
				buildItem.getMissingGold() > 0 ||
				buildItem.getRequirements() != null);
		buildItem.setAvailableAfter(JsonHelpers.getString(object, "availableAfter"));
		buildItem.setAlignedIndestructibleColony(JsonHelpers.getBoolean(object, "isAlignedIndestructibleColony"));
		return buildItem;
	}
}
