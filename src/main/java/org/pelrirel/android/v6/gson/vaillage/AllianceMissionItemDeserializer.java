/*
 * Maps one alliance mission JSON object onto a new VillageEntity.Missions.AllianceItem, reading
 * nine keys through the JsonHelpers typed getters and returning the item as a Serializable. The
 * VillageParser passed in is kept in a public field, and read works from its argument.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class AllianceMissionItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public AllianceMissionItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// getAsJsonObject throws IllegalStateException unless the element is a JSON object, so a
		// non-object entry fails before any setter runs.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Missions.AllianceItem allianceItem = new VillageEntity.Missions.AllianceItem();
		allianceItem.setId(JsonHelpers.getInt(item, "id"));
		allianceItem.setFrom(JsonHelpers.getString(item, "from"));
		allianceItem.setTo(JsonHelpers.getString(item, "to"));
		allianceItem.setTimeLeft(JsonHelpers.getInt(item, "timeLeft"));
		allianceItem.setType(JsonHelpers.getInt(item, "type"));
		allianceItem.setSubType(JsonHelpers.getInt(item, "subType"));
		allianceItem.setTab(JsonHelpers.getString(item, "tab"));
		allianceItem.setDirection(JsonHelpers.getInt(item, "direction"));
		allianceItem.setOwnMission(JsonHelpers.getBoolean(item, "isOwnMission"));
		return allianceItem;
	}
}
