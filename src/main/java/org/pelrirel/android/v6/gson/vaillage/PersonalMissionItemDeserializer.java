/*
 * Maps one personal mission JSON object onto a new VillageEntity.Missions.PersonalItem and returns
 * it as a Serializable. It reads the same keys as the alliance mission reader plus
 * enemyHoldingType and isHoldingDestroyed, eleven keys in all.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class PersonalMissionItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public PersonalMissionItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// Non-object entries make getAsJsonObject throw IllegalStateException before any field is
		// set.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Missions.PersonalItem personalItem = new VillageEntity.Missions.PersonalItem();
		personalItem.setId(JsonHelpers.getInt(item, "id"));
		personalItem.setFrom(JsonHelpers.getString(item, "from"));
		personalItem.setTo(JsonHelpers.getString(item, "to"));
		personalItem.setTimeLeft(JsonHelpers.getInt(item, "timeLeft"));
		personalItem.setType(JsonHelpers.getInt(item, "type"));
		personalItem.setSubType(JsonHelpers.getInt(item, "subType"));
		// This key and isHoldingDestroyed are read only here, and the other nine are shared with
		// AllianceMissionItemDeserializer.
		personalItem.setEnemyHoldingType(JsonHelpers.getInt(item, "enemyHoldingType"));
		personalItem.setTab(JsonHelpers.getString(item, "tab"));
		personalItem.setDirection(JsonHelpers.getInt(item, "direction"));
		personalItem.setOwnMission(JsonHelpers.getBoolean(item, "isOwnMission"));
		personalItem.setHoldingDestroyed(JsonHelpers.getBoolean(item, "isHoldingDestroyed"));
		return personalItem;
	}
}
