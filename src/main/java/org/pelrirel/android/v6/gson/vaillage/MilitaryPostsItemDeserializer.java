/*
 * Reads one military post JSON object into a VillageEntity.Holdings.Personal.MilitaryPostsItem
 * with id, number and an under-construction flag, and returns it as a Serializable.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class MilitaryPostsItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public MilitaryPostsItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// getAsJsonObject throws IllegalStateException when the entry is not a JSON object, so one
		// bad entry stops the read.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Personal.MilitaryPostsItem militaryPost = new VillageEntity.Holdings.Personal.MilitaryPostsItem();
		militaryPost.setId(JsonHelpers.getInt(item, "id"));
		militaryPost.setNumber(JsonHelpers.getInt(item, "number"));
		militaryPost.setUnderConstruction(JsonHelpers.getBoolean(item, "isUnderConstruction"));
		return militaryPost;
	}
}
