/*
 * Reads one element of the missions "alliance" array into an AllianceItem. It copies id, from, to,
 * timeLeft, type, subType, tab, direction and the "isOwnMission" flag; unlike personal items it
 * reads neither enemyHoldingType nor isHoldingDestroyed.
 */
package missions3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.missions.MissionsEntity;

public final class AllianceMissionParser implements JsonHelpers.ElementReader {

	public final MissionsEntityParser owner;

	public AllianceMissionParser(MissionsEntityParser owner) {
		this.owner = owner;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// The element must be a JSON object; otherwise Gson's getAsJsonObject throws
		// IllegalStateException.
		JsonObject jsonObject = jsonElement.getAsJsonObject();
		MissionsEntity.Missions.AllianceItem item = new MissionsEntity.Missions.AllianceItem();

		item.setId(JsonHelpers.getInt(jsonObject, "id"));
		item.setFrom(JsonHelpers.getString(jsonObject, "from"));
		item.setTo(JsonHelpers.getString(jsonObject, "to"));
		item.setTimeLeft(JsonHelpers.getInt(jsonObject, "timeLeft"));
		item.setType(JsonHelpers.getInt(jsonObject, "type"));
		item.setSubType(JsonHelpers.getInt(jsonObject, "subType"));
		item.setTab(JsonHelpers.getString(jsonObject, "tab"));
		item.setDirection(JsonHelpers.getInt(jsonObject, "direction"));
		// The JSON key carries the "is" prefix while the setter is setOwnMission.
		item.setOwnMission(JsonHelpers.getBoolean(jsonObject, "isOwnMission"));

		return item;
	}
}
