/*
 * Turns one element of the court members array into a CourtEntity.CourtMembersItem. It copies the
 * id, name, image path and rarity, plus flags for baby, heir, mission, exile and pending governor
 * or general skills and training. Each element must be a JSON object, because Gson's
 * getAsJsonObject throws an IllegalStateException for any other kind of element.
 */
package greatpeople;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.CourtEntity;

public final class CourtMemberDeserializer implements ElementReader {

	public final CourtEntityDeserializer courtEntityDeserializer;

	public CourtMemberDeserializer(CourtEntityDeserializer courtEntityDeserializer) {
		this.courtEntityDeserializer = courtEntityDeserializer;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject jsonObject = element.getAsJsonObject();
		CourtEntity.CourtMembersItem item = new CourtEntity.CourtMembersItem();
		item.setId(getInt(jsonObject, "id"));
		item.setName(getString(jsonObject, "name"));
		// The image path comes from the short key "img", not from a key named after the setter.
		item.setImgPath(getString(jsonObject, "img"));
		item.setIsBaby(getBoolean(jsonObject, "isBaby"));
		item.setIsHeir(getBoolean(jsonObject, "isHeir"));
		item.setIsOnMission(getBoolean(jsonObject, "isOnMission"));
		item.setHasPendingGovernorSkills(getBoolean(jsonObject, "hasPendingGovernorSkills"));
		item.setHasPendingGeneralSkills(getBoolean(jsonObject, "hasPendingGeneralSkills"));
		item.setHasPendingGovernorTraining(getBoolean(jsonObject, "hasPendingGovernorTraining"));
		item.setHasPendingGeneralTraining(getBoolean(jsonObject, "hasPendingGeneralTraining"));
		item.setIsExiled(getBoolean(jsonObject, "isExiled"));
		// Rarity is kept as the raw string from the JSON, with no conversion.
		item.setRarity(getString(jsonObject, "rarity"));
		return item;
	}
}
