/*
 * A Gson JsonDeserializer that builds a HoldingItem from one JSON object, using the getInt,
 * getString and getBoolean helpers it inherits from JsonHelpers. Its "missions" array becomes an
 * ArrayList of SpyMission: the Gson context deserializes each non-null element.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import json.JsonHelpers;


import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyMission;

public final class HoldingItemJsonDeserializer extends JsonHelpers
		implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement input, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		HoldingItem holding = null;
		// A null input yields null instead of throwing; a non-null element that is not a JSON
		// object makes getAsJsonObject throw IllegalStateException.
		if (input != null) {
			JsonObject jsonObject = input.getAsJsonObject();
			holding = new HoldingItem();
			holding.setId(getInt(jsonObject, "id"));
			holding.setName(getString(jsonObject, "name"));
			holding.setHoldingType(getInt(jsonObject, "holdingType"));
			// The missions list is never null; it is empty when "missions" is absent or is not an
			// array.
			holding.setMissions(getMissionArrayList(jsonObject, context));
			holding.setDistance(getInt(jsonObject, "distance"));
			holding.setNumber(getInt(jsonObject, "number"));
			holding.setPopulation(getInt(jsonObject, "population"));
			holding.setLastReportId(getInt(jsonObject, "lastReportId"));
			holding.setShortName(getString(jsonObject, "shortName"));
			holding.setPillaged(getBoolean(jsonObject, "isPillaged"));
			holding.setFortressBroken(getBoolean(jsonObject, "isFortressBroken"));
			holding.setBoxed(getBoolean(jsonObject, "isBoxed"));
			holding.setLevel(getInt(jsonObject, "level"));
			holding.setTerrainType(getInt(jsonObject, "terrainType"));
			holding.setNomadCampType(getInt(jsonObject, "nomadCampType"));
			holding.setNomadCampId(getInt(jsonObject, "nomadCampId"));
		}
		return holding;
	}

	private ArrayList<SpyMission> getMissionArrayList(JsonObject jsonObject, JsonDeserializationContext context) {
		ArrayList<SpyMission> missionArrayList = new ArrayList<SpyMission>();
		JsonElement missions = jsonObject.get("missions");
		// Any non-array value, such as an object, a string or JSON null, leaves the list empty.
		if (missions != null && missions instanceof JsonArray) {
			JsonArray missionsArray = (JsonArray) missions;
			Iterator<JsonElement> iter = missionsArray.getAsJsonArray().iterator();
			while (iter.hasNext()) {
				JsonElement json = iter.next();
				if (json != null) {
					// Missions keep array order: an array of three objects yields a list of three
					// SpyMission entries.
					SpyMission mission = context.deserialize(json,
							SpyMission.class);
					missionArrayList.add(mission);
				}
			}
		}
		return missionArrayList;
	}
}
