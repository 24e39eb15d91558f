package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

/**
 * Reads one dormelix entry: id, number and the "isUnderConstruction" flag.
 */
public final class VassalsItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public VassalsItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// Throws if the element is not a JSON object.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Personal.VassalsItem dormelix = new VillageEntity.Holdings.Personal.VassalsItem();
		dormelix.setId(JsonHelpers.getInt(item, "id"));
		dormelix.setNumber(JsonHelpers.getInt(item, "number"));
		dormelix.setUnderConstruction(JsonHelpers.getBoolean(item, "isUnderConstruction"));
		return dormelix;
	}
}
