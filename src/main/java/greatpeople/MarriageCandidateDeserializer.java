/*
 * Turns one element of the "availablePeopleForMarriage" array into a
 * MarryEntity.AvailablePeopleForMarriageItem. It copies the id, name, image path, rarity and
 * status and pending-skill flags. Compared with a court member, a candidate carries isEmperor and
 * has no isOnMission flag. Each element must be a JSON object for getAsJsonObject to succeed.
 */
package greatpeople;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;

import json.JsonHelpers.ElementReader;

public final class MarriageCandidateDeserializer implements ElementReader {

	public final MarryEntityDeserializer marryEntityDeserializer;

	public MarriageCandidateDeserializer(MarryEntityDeserializer marryEntityDeserializer) {
		this.marryEntityDeserializer = marryEntityDeserializer;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject jsonObject = element.getAsJsonObject();
		MarryEntity.AvailablePeopleForMarriageItem item = new MarryEntity.AvailablePeopleForMarriageItem();
		item.setId(getInt(jsonObject, "id"));
		item.setName(getString(jsonObject, "name"));
		// The image path comes from the short key "img".
		item.setImgPath(getString(jsonObject, "img"));
		item.setIsBaby(getBoolean(jsonObject, "isBaby"));
		item.setIsHeir(getBoolean(jsonObject, "isHeir"));
		item.setIsEmperor(getBoolean(jsonObject, "isEmperor"));
		item.setHasPendingGovernorSkills(getBoolean(jsonObject, "hasPendingGovernorSkills"));
		item.setHasPendingGeneralSkills(getBoolean(jsonObject, "hasPendingGeneralSkills"));
		item.setHasPendingGovernorTraining(getBoolean(jsonObject, "hasPendingGovernorTraining"));
		item.setHasPendingGeneralTraining(getBoolean(jsonObject, "hasPendingGeneralTraining"));
		item.setIsExiled(getBoolean(jsonObject, "isExiled"));
		// Rarity is kept as the raw string from the JSON.
		item.setRarity(getString(jsonObject, "rarity"));
		return item;
	}
}
