/*
 * Builds a VillageEntity.Holdings.Personal.ProvincesItem from one province JSON object: id,
 * number, a capital flag and an under-construction flag. It differs from the colony reader only by
 * the added isCapital key.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class ProvincesItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public ProvincesItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Personal.ProvincesItem province = new VillageEntity.Holdings.Personal.ProvincesItem();
		province.setId(JsonHelpers.getInt(item, "id"));
		province.setNumber(JsonHelpers.getInt(item, "number"));
		// Both flags are stored with the "is" prefix removed from the JSON key.
		province.setCapital(JsonHelpers.getBoolean(item, "isCapital"));
		province.setUnderConstruction(JsonHelpers.getBoolean(item, "isUnderConstruction"));
		return province;
	}
}
