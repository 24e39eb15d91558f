/*
 * Reads one vassal JSON object into a VillageEntity.Holdings.Personal.VassalsItem with id, number
 * and an under-construction flag.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class VassalsItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public VassalsItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Personal.VassalsItem vassal = new VillageEntity.Holdings.Personal.VassalsItem();
		// Each getter is keyed by the exact JSON name, and the colony, military post and trade
		// post readers read the same three keys.
		vassal.setId(JsonHelpers.getInt(item, "id"));
		vassal.setNumber(JsonHelpers.getInt(item, "number"));
		vassal.setUnderConstruction(JsonHelpers.getBoolean(item, "isUnderConstruction"));
		return vassal;
	}
}
