/*
 * Reads one purchase pack entry (count and price) into a CraftingEntity.TotemPack, using the
 * helper methods that the owning TotemParser inherits from JsonHelpers; a null element yields
 * null.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;

public final class TotemPackParser implements JsonHelpers.ElementReader {
	public final TotemParser parser;

	public TotemPackParser(TotemParser parser) {
		this.parser = parser;
	}

	@Override
	public Serializable read(JsonElement element) {
		CraftingEntity.TotemPack pack = null;
		if (element != null) {
			pack = new CraftingEntity.TotemPack();
			// Throws if the element is present but is not a JSON object.
			JsonObject obj = element.getAsJsonObject();
			pack.setCount(parser.getInt(obj, "count"));
			pack.setPrice(parser.getLong(element.getAsJsonObject(), "price"));
		}
		return pack;
	}

}
