/*
 * Turns one element of the "relatives" array into a RelativesEntity.RelativesItem. It copies the
 * id, name, image path, rarity and status and pending-skill flags. Of these mappings, only this
 * one gives a missing "isAlive" key a default.
 */
package greatpeople;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.RelativesEntity;

public final class RelativeDeserializer implements ElementReader {

	public final RelativesEntityDeserializer relativesEntityDeserializer;

	public RelativeDeserializer(RelativesEntityDeserializer relativesEntityDeserializer) {
		this.relativesEntityDeserializer = relativesEntityDeserializer;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// The element must be a JSON object, because getAsJsonObject throws for any other kind of
		// element.
		JsonObject jsonObject = element.getAsJsonObject();
		RelativesEntity.RelativesItem item = new RelativesEntity.RelativesItem();
		item.setId(getInt(jsonObject, "id"));
		item.setName(getString(jsonObject, "name"));
		item.setImgPath(getString(jsonObject, "img"));
		item.setBaby(getBoolean(jsonObject, "isBaby"));
		item.setHeir(getBoolean(jsonObject, "isHeir"));
		// in case when "isAlive" is missing from the response - mark it as alive
		if (jsonObject.has("isAlive")) {
			// JsonObject.has is true even when the value is a JSON null, so in that case
			// getBoolean decides the result.
			item.setAlive(getBoolean(jsonObject, "isAlive"));
		} else {
			item.setAlive(true);
		}
		item.setOnMission(getBoolean(jsonObject, "isOnMission"));
		item.setHasPendingGovernorSkills(getBoolean(jsonObject, "hasPendingGovernorSkills"));
		item.setHasPendingGeneralSkills(getBoolean(jsonObject, "hasPendingGeneralSkills"));
		item.setHasPendingGovernorTraining(getBoolean(jsonObject, "hasPendingGovernorTraining"));
		item.setHasPendingGeneralTraining(getBoolean(jsonObject, "hasPendingGeneralTraining"));
		item.setExiled(getBoolean(jsonObject, "isExiled"));
		// Rarity is kept as the raw string from the JSON.
		item.setRarity(getString(jsonObject, "rarity"));
		return item;
	}
}
