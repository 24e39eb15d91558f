/*
 * Reads one element of a level's effects array into an Effect that holds a name and a value, both
 * as strings. LevelsInfoParser creates one for each level.
 */
package app.build.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.build.BuildScreenPricesEntity;

public final class EffectParser implements JsonHelpers.ElementReader {
	public final BuildScreenPricesParser parser;

	public EffectParser(BuildScreenPricesParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		JsonObject object = element.getAsJsonObject();
		BuildScreenPricesEntity.LevelsInfoItem.Effect effectsItem = new BuildScreenPricesEntity.LevelsInfoItem.Effect();
		effectsItem.setName(JsonHelpers.getString(object, "name"));
		// The value stays as text, so numeric or percent effects are not converted.
		effectsItem.setValue(JsonHelpers.getString(object, "value"));
		return effectsItem;
	}
}
