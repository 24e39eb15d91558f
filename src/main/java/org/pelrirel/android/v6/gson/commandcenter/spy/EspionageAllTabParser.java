/*
 * Builds an EspionageAllTabEntity from one JSON object that holds three lists of spy targets
 * ("users", "alliances" and "independentCities") and three page-level flags. createEntity reads
 * each top-level value through JsonHelpers. For each list, it gives JsonHelpers.getArray a small
 * ElementReader that holds this parser, and that reader calls back into the matching
 * package-private deserialize...Item method here for every array element. The per-item builders
 * read keys only from the element object they receive, so the same key names, such as "id" or
 * "distance", refer to different objects depending on which builder reads them. Each call builds a
 * fresh entity and fresh readers, and the parser keeps no fields.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageAllTabEntity;

public final class EspionageAllTabParser extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject,
			Type type, JsonDeserializationContext context) {
		EspionageAllTabEntity entity = new EspionageAllTabEntity();
		// Each getter reads only its own key from the same top-level object, so the getters do not
		// depend on one another.
		entity.setUsers(getUsers(jsonObject));
		entity.setAlliances(getAlliances(jsonObject));
		entity.setIndependentCities(getIndependentCities(jsonObject));
		entity.setHasHistory(getHasHistory(jsonObject));
		entity.setLastPage(getLastPage(jsonObject));
		entity.setCanRecallAllSpies(getCanRecallAllSpies(jsonObject));
		return entity;
	}

	/**
	 * Each element of "users" goes to EspionageUsersItemDeserializer, which turns it into a
	 * JsonObject and calls deserializeUsersItem on this parser.
	 */
	private EspionageAllTabEntity.UsersItem[] getUsers(JsonObject jsonObject) {
		return JsonHelpers.getArray(jsonObject, "users", new EspionageUsersItemDeserializer(this), EspionageAllTabEntity.UsersItem.class);
	}

	/**
	 * Package-private so the users reader in this package can call it. It receives one element of
	 * "users", never the top-level object, and fills every UsersItem field from that element's
	 * keys.
	 */
	EspionageAllTabEntity.UsersItem deserializeUsersItem(JsonObject jsonObject) {
		EspionageAllTabEntity.UsersItem usersItem = new EspionageAllTabEntity.UsersItem();
		usersItem.setId(getUId(jsonObject));
		usersItem.setName(getUName(jsonObject));
		usersItem.setDistance(getUDistance(jsonObject));
		usersItem.setPoints(getUPoints(jsonObject));
		usersItem.setSpyCount(getUSpyCount(jsonObject));
		usersItem.setAbandonedEmpire(getUIsAbandonedEmpire(jsonObject));
		usersItem.setBarbarianCamp(getUIsBarbarianCamp(jsonObject));
		usersItem.setHoldingId(getUHoldingId(jsonObject));
		usersItem.setSpyCapitalMissionId(getUSpyCapitalMissionId(jsonObject));
		usersItem.setCanSpyCapital(getUCanSpyCapital(jsonObject));
		usersItem.setX(getUX(jsonObject));
		usersItem.setY(getUY(jsonObject));
		return usersItem;
	}

	/**
	 * Helpers with the U prefix read keys of one users element; the unprefixed helpers further
	 * down read the same "id", "name", "distance" and "spyCount" keys from alliance elements.
	 */
	private int getUId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "id");
	}

	private String getUName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "name");
	}

	private int getUDistance(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "distance");
	}

	private int getUPoints(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "points");
	}

	private int getUSpyCount(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "spyCount");
	}

	private boolean getUIsAbandonedEmpire(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isAbandonedEmpire");
	}

	private boolean getUIsBarbarianCamp(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isBarbarianCamp");
	}

	private int getUHoldingId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "holdingId");
	}

	private int getUSpyCapitalMissionId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "spyCapitalMissionId");
	}

	private boolean getUCanSpyCapital(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "canSpyCapital");
	}

	private int getUX(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "x");
	}

	private int getUY(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "y");
	}

	/**
	 * Each element of "alliances" goes through EspionageAlliancesItemDeserializer, which calls
	 * back into deserializeAlliancesItem.
	 */
	private EspionageAllTabEntity.AlliancesItem[] getAlliances(JsonObject jsonObject) {
		return JsonHelpers.getArray(jsonObject, "alliances", new EspionageAlliancesItemDeserializer(this), EspionageAllTabEntity.AlliancesItem.class);
	}

	/**
	 * An alliance gets only id, name, distance and spy count, with no x or y, unlike users and
	 * independent cities.
	 */
	EspionageAllTabEntity.AlliancesItem deserializeAlliancesItem(JsonObject jsonObject) {
		EspionageAllTabEntity.AlliancesItem alliancesItem = new EspionageAllTabEntity.AlliancesItem();
		alliancesItem.setId(getId(jsonObject));
		alliancesItem.setName(getName(jsonObject));
		alliancesItem.setDistance(getDistance(jsonObject));
		alliancesItem.setSpyCount(getSpyCount(jsonObject));
		return alliancesItem;
	}

	private int getId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "id");
	}

	private String getName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "name");
	}

	private int getDistance(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "distance");
	}

	private int getSpyCount(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "spyCount");
	}

	/**
	 * Each element of "independentCities" goes through EspionageIndependentCityItemDeserializer,
	 * which calls back into deserializeIndependentCitiesItem.
	 */
	private EspionageAllTabEntity.IndependentCitiesItem[] getIndependentCities(JsonObject jsonObject) {
		return JsonHelpers.getArray(jsonObject, "independentCities", new EspionageIndependentCityItemDeserializer(this), EspionageAllTabEntity.IndependentCitiesItem.class);
	}

	/**
	 * Called once per city element; a city item carries a level where a users item carries points.
	 */
	EspionageAllTabEntity.IndependentCitiesItem deserializeIndependentCitiesItem(JsonObject jsonObject) {
		EspionageAllTabEntity.IndependentCitiesItem independentCitiesItem = new EspionageAllTabEntity.IndependentCitiesItem();
		independentCitiesItem.setId(getIId(jsonObject));
		independentCitiesItem.setLevel(getILevel(jsonObject));
		independentCitiesItem.setDistance(getIDistance(jsonObject));
		independentCitiesItem.setSpyCount(getISpyCount(jsonObject));
		independentCitiesItem.setName(getIName(jsonObject));
		independentCitiesItem.setX(getIX(jsonObject));
		independentCitiesItem.setY(getIY(jsonObject));
		return independentCitiesItem;
	}

	private int getIId(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "id");
	}

	private int getILevel(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "level");
	}

	private int getIDistance(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "distance");
	}

	private int getISpyCount(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "spyCount");
	}

	private String getIName(JsonObject jsonObject) {
		return JsonHelpers.getString(jsonObject, "name");
	}

	private int getIX(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "x");
	}

	private int getIY(JsonObject jsonObject) {
		return JsonHelpers.getInt(jsonObject, "y");
	}

	/**
	 * The three flags below are read from the top-level object, not from any list element.
	 */
	private boolean getHasHistory(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "hasHistory");
	}

	/**
	 * Reads the key "isLastPage", whose name differs from the method name.
	 */
	private boolean getLastPage(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "isLastPage");
	}

	private boolean getCanRecallAllSpies(JsonObject jsonObject) {
		return JsonHelpers.getBoolean(jsonObject, "canRecallAllSpies");
	}

}
