/*
 * Builds a MassEspionageAllianceEntity from an alliance's mass-espionage result. It reads identity
 * and success fields, optional resources, a total-army list, the holdings as both a string and an
 * int array, alliance points, and four espionage levels. Resources and total-army items use the
 * nested types of MassEspionageAbstractEntity, the same types MassEspionagePlayerParser fills.
 * Total-army elements reach deserializeTotalArmyItem through
 * MassEspionageAllianceTotalArmyDeserializer, which holds this parser. Holdings are read through
 * JsonHelpers.readTyped with the Gson context. Each call builds a new entity, and the parser keeps
 * no fields.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAbstractEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.MassEspionageAllianceEntity;

public final class MassEspionageAllianceParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		MassEspionageAllianceEntity entity = new MassEspionageAllianceEntity();
		entity.setAllianceId(getAllianceId(jsonObject));
		entity.setAllianceName(getAllianceName(jsonObject));
		entity.setSuccessfull(getSuccessfull(jsonObject));
		entity.setResources(getMassEspionageAllianceResources(jsonObject));
		entity.setTotalArmy(getTotalArmy(jsonObject));
		// holdingsList and holdings come from different keys: the first is kept as one string, the
		// second is read as an int array.
		entity.setHoldingsList(getHoldingsList(jsonObject));
		entity.setHoldings(getHoldings(jsonObject, context));
		// Alliance points are read as a long, while the other counts here are ints.
		entity.setAlliancePoints(getAlliancePoints(jsonObject));
		entity.setEspionageLevel(getEspionageLevel(jsonObject));
		entity.setEspionageLevelOwn(getEspionageLevelOwn(jsonObject));
		entity.setEspionageLevelAlliance(getEspionageLevelAlliance(jsonObject));
		entity.setEspionageLevelEmperor(getEspionageLevelEmperor(jsonObject));
		return entity;
	}

	private int getAllianceId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "allianceId");
	}

	private String getAllianceName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "allianceName");
	}

	private boolean getSuccessfull(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isSuccessfull");
	}

	/**
	 * Returns null when getObject yields null for "resources"; otherwise the four amounts are read
	 * as ints from the nested object.
	 */
	private MassEspionageAbstractEntity.Resources getMassEspionageAllianceResources(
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
	 * Each "totalArmy" element goes to MassEspionageAllianceTotalArmyDeserializer, which calls
	 * back into deserializeTotalArmyItem on this parser.
	 */
	private MassEspionageAbstractEntity.TotalArmyItem[] getTotalArmy(
			JsonObject jsonObject) {
		return JsonHelpers.getArray(jsonObject, "totalArmy",
				new MassEspionageAllianceTotalArmyDeserializer(this), MassEspionageAbstractEntity.TotalArmyItem.class);
	}

	/**
	 * Package-private so MassEspionageAllianceTotalArmyDeserializer can call it with one
	 * "totalArmy" element. Speed, pillage strength and upkeep are read as doubles, the other
	 * numbers as ints, and type as a string.
	 */
	MassEspionageAbstractEntity.TotalArmyItem deserializeTotalArmyItem(JsonObject jsonObject) {
		MassEspionageAbstractEntity.TotalArmyItem totalArmyItem = new MassEspionageAbstractEntity.TotalArmyItem();
		totalArmyItem.setAttack(getTotalArmyAttack(jsonObject));
		totalArmyItem.setHitPoints(getTotalArmyHitPoints(jsonObject));
		totalArmyItem.setSpeed(getTotalArmySpeed(jsonObject));
		totalArmyItem.setCarryingCapacity(getTotalArmyCarryingCapacity(jsonObject));
		totalArmyItem.setPillageStrength(getTotalArmyPillageStrength(jsonObject));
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

	private String getHoldingsList(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "holdingsList");
	}

	/**
	 * Unlike the other getters, this one uses the Gson context, passing readTyped a new type
	 * object on each call; the result is stored as the entity's int array of holdings.
	 */
	private int[] getHoldings(JsonObject jsonObject, JsonDeserializationContext context) {
		return JsonHelpers.readTyped(context, jsonObject,
				"holdings", new MassEspionageAllianceEntityParser$2());
	}

	private long getAlliancePoints(JsonObject jsonObject) {
		return JsonHelpers.getLong(jsonObject, "alliancePoints");
	}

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
