/*
 * Turns one colony JSON object into a VillageEntity.Holdings.Personal.ColoniesItem holding id,
 * number and an under-construction flag. The military post, trade post and vassal readers read the
 * same three keys into their own types.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class ColoniesItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public ColoniesItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Personal.ColoniesItem colony = new VillageEntity.Holdings.Personal.ColoniesItem();
		colony.setId(JsonHelpers.getInt(item, "id"));
		colony.setNumber(JsonHelpers.getInt(item, "number"));
		// The JSON key carries an "is" prefix that the setter name drops.
		colony.setUnderConstruction(JsonHelpers.getBoolean(item, "isUnderConstruction"));
		return colony;
	}
}
