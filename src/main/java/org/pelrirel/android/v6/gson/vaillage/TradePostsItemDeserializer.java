/*
 * Turns one trade post JSON object into a VillageEntity.Holdings.Personal.TradePostsItem with id,
 * number and an under-construction flag, and returns it as a Serializable.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class TradePostsItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public TradePostsItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		// Gson throws IllegalStateException here if the entry is not a JSON object, before the
		// entity is created.
		JsonObject item = value.getAsJsonObject();
		VillageEntity.Holdings.Personal.TradePostsItem tradePost = new VillageEntity.Holdings.Personal.TradePostsItem();
		tradePost.setId(JsonHelpers.getInt(item, "id"));
		tradePost.setNumber(JsonHelpers.getInt(item, "number"));
		tradePost.setUnderConstruction(JsonHelpers.getBoolean(item, "isUnderConstruction"));
		return tradePost;
	}
}
