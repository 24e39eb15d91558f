/*
 * Builds a MassEspionagePlayerEntity from one player's mass-espionage result, in the same shape as
 * the alliance parser: success flag, optional resources, total-army items, holdings as a string
 * and an int array, and four espionage levels. It also reads user points as a long, a canSimulate
 * flag, and a spy report id from a nested "simulationInfo" object. Total-army elements are handed
 * by MassEspionagePlayerTotalArmyDeserializer back to deserializeTotalArmyItem here. Holdings go
 * through JsonHelpers.readTyped with the Gson context. Each call builds a new entity, and the
 * parser keeps no fields.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionagePlayerEntity;

public final class MassEspionagePlayerParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		MassEspionagePlayerEntity entity = new MassEspionagePlayerEntity();
		entity.setUserId(getUserId(jsonObject));
		entity.setUserName(getUserName(jsonObject));
		entity.setSuccessfull(getSuccessfull(jsonObject));
		entity.setResources(getMassEspionagePlayerResources(jsonObject));
		entity.setTotalArmy(getTotalArmy(jsonObject));
		entity.setUserPoints(getUserPoints(jsonObject));
		// canSimulate is read on its own; a true flag does not make the code below set a spy
		// report id.
		entity.setCanSimulate(getCanSimulate(jsonObject));
		// The spy report id is set only when "simulationInfo" holds an object, so otherwise it keeps
		// the entity's default value.
		if (jsonObject.has("simulationInfo") && jsonObject.get("simulationInfo").isJsonObject()) {
			// Non-object values, such as JSON null, are skipped above.
			JsonObject simInfo = jsonObject.getAsJsonObject("simulationInfo");
			// "spyReportId" is read only from the nested object, never from the top level.
			entity.setSpyReportId(JsonHelpers.getInt(
					simInfo, "spyReportId"));
		}
		// holdingsList and holdings come from different keys: one string versus an int array.
		entity.setHoldingsList(getHoldingsList(jsonObject));
		entity.setHoldings(getHoldings(jsonObject, context));
		entity.setEspionageLevel(getEspionageLevel(jsonObject));
		entity.setEspionageLevelOwn(getEspionageLevelOwn(jsonObject));
		entity.setEspionageLevelAlliance(getEspionageLevelAlliance(jsonObject));
		entity.setEspionageLevelEmperor(getEspionageLevelEmperor(jsonObject));
		return entity;
	}

	private int getUserId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "userId");
	}

	private String getUserName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "userName");
	}

	private boolean getSuccessfull(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isSuccessfull");
	}

	/**
	 * Returns null when getObject yields null for "resources"; otherwise the four amounts are read
	 * as ints.
	 */
	private MassEspionageAbstractEntity.Resources getMassEspionagePlayerResources(
			JsonObject jsonObject) {
		MassEspionageAbstractEntity.Resources resources = null;
		JsonObject resourcesObject = JsonHelpers.getObject(jsonObject,
				"resources");
		if (resourcesObject != null) {
			resources = new MassEspionageAbstractEntity.Resources();
			resources.setWood(getResourcesWood(resourcesObject));
			resources.setIron(getResourcesIron(resourcesObject));
			resources.setStone(getResourcesStone(resourcesObject));
			resources.setGold(getResourcesGold(resourcesObject));
		}
		return resources;
	}

	private int getResourcesWood(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "wood");
	}

	private int getResourcesIron(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "iron");
	}

	private int getResourcesStone(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "stone");
	}

	private int getResourcesGold(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "gold");
	}

	/**
	 * Each "totalArmy" element goes to MassEspionagePlayerTotalArmyDeserializer, which calls back
	 * into deserializeTotalArmyItem.
	 */
	private MassEspionageAbstractEntity.TotalArmyItem[] getTotalArmy(
			JsonObject jsonObject) {
		return JsonHelpers.getArray(jsonObject, "totalArmy",
				new MassEspionagePlayerTotalArmyDeserializer(this), MassEspionageAbstractEntity.TotalArmyItem.class);
	}

	/**
	 * Package-private so the player total-army reader can call it with one element. Speed, pillage
	 * strength and upkeep are doubles, and the rest are ints or strings.
	 */
	MassEspionageAbstractEntity.TotalArmyItem deserializeTotalArmyItem(
			JsonObject jsonObject) {
		MassEspionageAbstractEntity.TotalArmyItem totalArmyItem = new MassEspionageAbstractEntity.TotalArmyItem();
		totalArmyItem.setAttack(getTotalArmyAttack(jsonObject));
		totalArmyItem.setHitPoints(getTotalArmyHitPoints(jsonObject));
		totalArmyItem.setSpeed(getTotalArmySpeed(jsonObject));
		totalArmyItem
				.setCarryingCapacity(getTotalArmyCarryingCapacity(jsonObject));
		totalArmyItem
				.setPillageStrength(getTotalArmyPillageStrength(jsonObject));
		totalArmyItem.setUpkeep(getTotalArmyUpkeep(jsonObject));
		totalArmyItem.setName(getTotalArmyName(jsonObject));
		totalArmyItem.setDescription(getTotalArmyDescription(jsonObject));
		totalArmyItem.setType(getTotalArmyType(jsonObject));
		totalArmyItem.setCount(getTotalArmyCount(jsonObject));
		return totalArmyItem;
	}

	private int getTotalArmyAttack(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "attack");
	}

	private int getTotalArmyHitPoints(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "hitPoints");
	}

	private double getTotalArmySpeed(JsonObject jsonObject) {
		return JsonHelpers.getDouble(jsonObject, "speed");
	}

	private int getTotalArmyCarryingCapacity(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "carryingCapacity");
	}

	private double getTotalArmyPillageStrength(JsonObject jsonObject) {
		return JsonHelpers.getDouble(jsonObject, "pillageStrength");
	}

	private double getTotalArmyUpkeep(JsonObject jsonObject) {
		return JsonHelpers.getDouble(jsonObject, "upkeep");
	}

	private String getTotalArmyName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "name");
	}

	private String getTotalArmyDescription(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "description");
	}

	private String getTotalArmyType(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "type");
	}

	private int getTotalArmyCount(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "count");
	}

	/**
	 * User points are read as a long, like the alliance parser's alliance points.
	 */
	private long getUserPoints(JsonObject jsonObject) {
		return JsonHelpers.getLong(jsonObject, "userPoints");
	}

	private boolean getCanSimulate(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "canSimulate");
	}

	private String getHoldingsList(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "holdingsList");
	}

	/**
	 * The only getter given the context; readTyped gets a new type object on each call and its int
	 * array becomes the holdings.
	 */
	private int[] getHoldings(JsonObject jsonObject, JsonDeserializationContext context) {
		return JsonHelpers.readTyped(context, jsonObject,
				"holdings", new MassEspionageEntityPlayerParser$2());
	}

	/**
	 * The four espionage levels are separate ints from the top-level object.
	 */
	private int getEspionageLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevel");
	}

	private int getEspionageLevelOwn(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevelOwn");
	}

	private int getEspionageLevelAlliance(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevelAlliance");
	}

	private int getEspionageLevelEmperor(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "espionageLevelEmperor");
	}

}
