/*
 * Gson deserializer that builds a Totem from a JSON object. It extends JsonHelpers, so its own
 * getInt, getString and getArray calls are the inherited helpers. Purchase packs are read by a
 * TotemPackParser that is handed this instance, which lets the pack reader reuse the same helpers.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

public final class TotemParser extends JsonHelpers implements JsonDeserializer {

	@Override
	public Object deserialize(JsonElement element, Type type,
			JsonDeserializationContext context) throws JsonParseException {
		Totem totem = null;
		if (element != null) {
			JsonObject jsonObject = element.getAsJsonObject();
			totem = new Totem();
			totem.setCount(getInt(jsonObject, "count"));
			totem.setCraftChance(getInt(jsonObject, "craftChance"));
			totem.setName(getString(jsonObject, "name"));
			totem.setDescription(getString(jsonObject, "description"));
			totem.setDescription2(getString(jsonObject, "description2"));
			// Each call creates a fresh TotemPackParser bound to this deserializer.
			totem.setPurchasePacks((CraftingEntity.TotemPack[]) getArray(jsonObject, "purchasePacks",
					new TotemPackParser(this), CraftingEntity.TotemPack.class));
		}
		return totem;
	}

}
