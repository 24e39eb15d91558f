/*
 * Builds a VillageEntity.AnimationsItem from one JSON object holding a position and an image
 * source.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.village.VillageEntity;

public final class AnimationsItemDeserializer implements JsonHelpers.ElementReader {

	public final VillageParser villageParser;

	public AnimationsItemDeserializer(VillageParser villageParser) {
		this.villageParser = villageParser;
	}

	@Override
	public final Serializable read(JsonElement value) {
		JsonObject item = value.getAsJsonObject();
		VillageEntity.AnimationsItem animation = new VillageEntity.AnimationsItem();
		// Keys are case-sensitive: animation entries use upper-case "X" and "Y", unlike the
		// lower-case "x" and "y" read for buildings.
		animation.setX(JsonHelpers.getInt(item, "X"));
		animation.setY(JsonHelpers.getInt(item, "Y"));
		animation.setSrc(JsonHelpers.getString(item, "src"));
		return animation;
	}
}
