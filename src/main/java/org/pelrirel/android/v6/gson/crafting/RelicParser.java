/*
 * Gson deserializer that builds a Relic from a JSON object. It reads type, level, count, bonus,
 * craft cost, scrap amount, scrap cost and favor with the inherited JsonHelpers getters. A null
 * element yields null.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;

public final class RelicParser extends JsonHelpers implements JsonDeserializer {
	@Override
	public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		Relic entity;
		if (element != null) {
			JsonObject jsonObject = element.getAsJsonObject();
			entity = new Relic();
			entity.setType(getInt(jsonObject, "type"));
			entity.setLevel(getInt(jsonObject, "level"));
			entity.setCount(getInt(jsonObject, "count"));
			// bonus is read as a float and craftCost as a long, while every other number is an
			// int.
			entity.setBonus(getFloat(jsonObject, "bonus"));
			entity.setCraftCost(getLong(jsonObject, "craftCost"));
			entity.setScrapAmount(getInt(jsonObject, "scrapAmount"));
			entity.setScrapCost(getInt(jsonObject, "scrapCost"));
			entity.setFavor(getInt(jsonObject, "favor"));
		} else {
			entity = null;
		}
		return entity;
	}
}
