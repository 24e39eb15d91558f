/*
 * Turns one JSON object into an ArmyItem by copying its type, name, cargo, pillage and count
 * fields through the JsonHelpers getters. TemplateEntityParser uses it for both of its army lists.
 */
package org.pelrirel.android.v6.gson.commandcenter.template;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.attack.ArmyItem;

public final class ArmyItemDeserializer implements JsonHelpers.ElementReader {
	public final TemplateEntityParser parser;

	public ArmyItemDeserializer(TemplateEntityParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// getAsJsonObject throws if the element is not a JSON object, so callers must pass object
		// elements only.
		JsonObject jsonObject = element.getAsJsonObject();
		ArmyItem item = new ArmyItem();
		item.setType(JsonHelpers.getString(jsonObject, "type"));
		item.setName(JsonHelpers.getString(jsonObject, "name"));
		item.setCargo(JsonHelpers.getInt(jsonObject, "cargo"));
		item.setPillage(JsonHelpers.getDouble(jsonObject, "pillage"));
		item.setCount(JsonHelpers.getInt(jsonObject, "count"));
		return item;
	}
}
