/*
 * Turns a last-espionage-report JSON object into an EspionageLastReportEntity: four flat fields
 * from the top level plus an optional nested "holding" tree. Every nested object (the holding, its
 * general, resources and defensive facilities) follows one pattern: it is fetched with
 * JsonHelpers.getObject, and only when that call returns non-null is the matching entity created
 * and filled from that nested object's keys. Otherwise that part is left null. Arrays inside the
 * holding (talents, skills, garrison and field army) go through JsonHelpers.getArray with element
 * readers that are each given this parser. The skills reader calls back into
 * deserializeSkillsItem. The Gson context is passed from createEntity down through getHolding.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;

public final class EspionageLastReportParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject,
			Type type, JsonDeserializationContext context) {
		EspionageLastReportEntity entity = new EspionageLastReportEntity();
		entity.setEspionageSuccessfull(isSuccessfull(jsonObject));
		entity.setMissionId(getMissionId(jsonObject));
		entity.setUserId(getUserId(jsonObject));
		entity.setUserName(getUserName(jsonObject));
		// Only the holding part is given the Gson context; the four fields above are read without
		// it.
		entity.setHolding(getHolding(jsonObject, context));
		return entity;
	}

	private boolean isSuccessfull(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isEspionageSuccessfull");
	}

	private int getMissionId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "missionId");
	}

	private int getUserId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "userId");
	}

	private String getUserName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "userName");
	}

	/**
	 * Returns null rather than an empty Holding when getObject yields null for "holding", so code
	 * reading the entity's holding must allow for null.
	 */
	private EspionageLastReportEntity.Holding getHolding(JsonObject jsonObject, JsonDeserializationContext context) {
		EspionageLastReportEntity.Holding holding = null;
		JsonObject holdingObject = JsonHelpers.getObject(jsonObject, "holding");
		if (holdingObject != null) {
			holding = new EspionageLastReportEntity.Holding();
			// Every field below is read from holdingObject, not from the report, so keys such as
			// "id" and "name" refer to the holding.
			holding.setId(getId(holdingObject));
			holding.setTerrainType(getTerrainType(holdingObject));
			holding.setPopulation(getPopulation(holdingObject));
			holding.setName(getName(holdingObject));
			holding.setCapital(isCapital(holdingObject));
			holding.setPillaged(isPillaged(holdingObject));
			holding.setCastleDestroyed(isCastleDestroyed(holdingObject));
			holding.setBoxed(isBoxed(holdingObject));
			holding.setFortessLevel(getFortessLevel(holdingObject));
			// The general-available flag is read separately from the general; getHoldingGeneral
			// does not consult it and relies only on whether "general" yields an object.
			holding.setGeneralAvailable(isGeneralAvailable(holdingObject));
			// The general, resources and defensive facilities are each optional and are left null
			// when getObject returns null for their key.
			holding.setGeneral(getHoldingGeneral(holdingObject));
			holding.setResources(getHoldingResources(holdingObject));
			holding.setDefensiveFacilities(getDefensiveFacilities(holdingObject));
			holding.setGarrison(getGarrison(holdingObject, context));
			holding.setFieldArmy(getFieldArmy(holdingObject, context));
		}
		return holding;
	}

	/**
	 * These helpers are applied to the holding object; getGeneralName and getSName read "name"
	 * from a general and from a skill instead.
	 */
	private int getId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "id");
	}

	private int getTerrainType(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "terrainType");
	}

	private int getPopulation(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "population");
	}

	private String getName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "name");
	}

	private boolean isCapital(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isCapital");
	}

	private boolean isPillaged(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isPillaged");
	}

	private boolean isCastleDestroyed(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isCastleDestroyed");
	}

	private boolean isBoxed(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isBoxed");
	}

	private int getFortessLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "fortessLevel");
	}

	private boolean isGeneralAvailable(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isGeneralAvailable");
	}

	/**
	 * Builds the general only when getObject returns an object for "general"; talents and skills
	 * are then read from that general object, not from the holding.
	 */
	private EspionageLastReportEntity.Holding.General getHoldingGeneral(JsonObject jsonObject) {
		EspionageLastReportEntity.Holding.General general = null;
		JsonObject generalObject = JsonHelpers.getObject(jsonObject, "general");
		if (generalObject != null) {
			general = new EspionageLastReportEntity.Holding.General();
			general.setName(getGeneralName(generalObject));
			general.setGender(getGeneralGender(generalObject));
			general.setType(getGeneralType(generalObject));
			general.setStage(getGeneralStage(generalObject));
			general.setLevel(getGeneralLevel(generalObject));
			// TalentsItemParser and LastReportSkillsItemDeserializer both receive this parser, and
			// the skills reader turns each element into a SkillsItem through
			// deserializeSkillsItem.
			general.setTalents((EspionageLastReportEntity.Holding.General.TalentsItem[]) JsonHelpers.getArray(generalObject, "talents", new TalentsItemParser(this), EspionageLastReportEntity.Holding.General.TalentsItem.class));
			general.setSkills((EspionageLastReportEntity.Holding.General.SkillsItem[]) JsonHelpers.getArray(generalObject, "skills", new LastReportSkillsItemDeserializer(this), EspionageLastReportEntity.Holding.General.SkillsItem.class));
		}
		return general;
	}

	private String getGeneralName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "name");
	}

	private String getGeneralGender(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "gender");
	}

	private int getGeneralType(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "type");
	}

	private int getGeneralStage(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "stage");
	}

	private int getGeneralLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "level");
	}

	/**
	 * Package-private so LastReportSkillsItemDeserializer can call it with one element of a
	 * general's "skills" array; every value is read from that element only.
	 */
	EspionageLastReportEntity.Holding.General.SkillsItem deserializeSkillsItem(JsonObject jsonObject) {
		EspionageLastReportEntity.Holding.General.SkillsItem skillsItem = new EspionageLastReportEntity.Holding.General.SkillsItem();
		skillsItem.setId(getSId(jsonObject));
		skillsItem.setLevel(getSLevel(jsonObject));
		skillsItem.setName(getSName(jsonObject));
		skillsItem.setDescription(getDescription(jsonObject));
		return skillsItem;
	}

	/**
	 * Helpers with the S prefix read skill elements; getDescription has no prefix but is called
	 * only for skills.
	 */
	private int getSId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "id");
	}

	private int getSLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "level");
	}

	private String getSName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "name");
	}

	private String getDescription(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "description");
	}

	/**
	 * Returns null when getObject yields null for "resources"; otherwise all four amounts are read
	 * as ints from the nested object.
	 */
	private EspionageLastReportEntity.Holding.Resources getHoldingResources(JsonObject jsonObject) {
		EspionageLastReportEntity.Holding.Resources resources = null;
		JsonObject resourcesObject = JsonHelpers.getObject(jsonObject, "resources");
		if (resourcesObject != null) {
			resources = new EspionageLastReportEntity.Holding.Resources();
			resources.setWood(getWood(resourcesObject));
			resources.setIron(getIron(resourcesObject));
			resources.setStone(getStone(resourcesObject));
			resources.setGold(getGold(resourcesObject));
		}
		return resources;
	}

	private int getWood(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "wood");
	}

	private int getIron(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "iron");
	}

	private int getStone(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "stone");
	}

	private int getGold(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "gold");
	}

	/**
	 * Returns null when getObject yields null for "defensiveFacilities"; otherwise the three
	 * levels are read from the nested object.
	 */
	private EspionageLastReportEntity.Holding.DefensiveFacilities getDefensiveFacilities(JsonObject jsonObject) {
		EspionageLastReportEntity.Holding.DefensiveFacilities facilities = null;
		JsonObject facilitiesObject = JsonHelpers.getObject(jsonObject, "defensiveFacilities");
		if (facilitiesObject != null) {
			facilities = new EspionageLastReportEntity.Holding.DefensiveFacilities();
			facilities.setCurtainWallLevel(getCurtainWallLevel(facilitiesObject));
			facilities.setMoatLevel(getMoatLevel(facilitiesObject));
			facilities.setTowersLevel(getTowersLevel(facilitiesObject));
		}
		return facilities;
	}

	private int getCurtainWallLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "curtainWallLevel");
	}

	private int getMoatLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "moatLevel");
	}

	private int getTowersLevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "towersLevel");
	}

	/**
	 * Reads "garrison" from the holding object and converts each element with a GarrisonItemParser
	 * that holds this parser.
	 */
	private EspionageLastReportEntity.Holding.GarrisonItem[] getGarrison(JsonObject jsonObject, JsonDeserializationContext context) {
		return JsonHelpers.getArray(jsonObject, "garrison", new GarrisonItemParser(this), EspionageLastReportEntity.Holding.GarrisonItem.class);
	}

	/**
	 * Reads "fieldArmy" from the holding object and converts each element with a
	 * FieldArmyItemParser that holds this parser.
	 */
	private EspionageLastReportEntity.Holding.FieldArmyItem[] getFieldArmy(JsonObject jsonObject, JsonDeserializationContext context) {
		return JsonHelpers.getArray(jsonObject, "fieldArmy", new FieldArmyItemParser(this), EspionageLastReportEntity.Holding.FieldArmyItem.class);
	}
}
