/*
 * Reads one element of the missions "personal" array into a PersonalItem. It reads the fields
 * shared with alliance items: id, from, to, timeLeft, type, subType, tab, direction and
 * isOwnMission. It also reads "enemyHoldingType" and the "isHoldingDestroyed" flag.
 */
package missions3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;

public final class PersonalMissionParser implements JsonHelpers.ElementReader {

	public final MissionsEntityParser owner;

	public PersonalMissionParser(MissionsEntityParser owner) {
		this.owner = owner;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// A non-object element makes Gson's getAsJsonObject throw IllegalStateException.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MissionsEntity.Missions.PersonalItem item = new MissionsEntity.Missions.PersonalItem();

		item.setId(JsonHelpers.getInt(jsonObject, "id"));
		item.setFrom(JsonHelpers.getString(jsonObject, "from"));
		item.setTo(JsonHelpers.getString(jsonObject, "to"));
		item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
		item.setType(JsonHelpers.getInt(jsonObject, "type"));
		item.setSubType(JsonHelpers.getInt(jsonObject, "subType"));
		item.setEnemyHoldingType(JsonHelpers.getInt(jsonObject, "enemyHoldingType"));
		item.setTab(JsonHelpers.getString(jsonObject, "tab"));
		item.setDirection(JsonHelpers.getInt(jsonObject, "direction"));
		item.setOwnMission(JsonHelpers.getBoolean(jsonObject, "isOwnMission"));
		// Boolean keys carry an "is" prefix in the JSON that the setters leave out.
		item.setHoldingDestroyed(JsonHelpers.getBoolean(jsonObject, "isHoldingDestroyed"));

		return item;
	}
}
