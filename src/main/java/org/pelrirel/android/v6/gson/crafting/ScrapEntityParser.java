/*
 * Builds a ScrapEntity from a JSON object. Relics under the available key are read with
 * RelicParser2, and the relicsInfo sparse array with RelicInfoParser2, both bound to the same
 * deserialization context. The diamond count, scrap amount and success flag are read as plain
 * values.
 */
package org.pelrirel.android.v6.gson.crafting;

import android.util.SparseArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;
import org.pelrirel.android.v6.mvc.entity.crafting.ScrapEntity;

public final class ScrapEntityParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		ScrapEntity entity = new ScrapEntity();
		entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject,
				"availableDiamonds"));
		// The JSON key is available while the setter is setRelics, so renaming either side needs
		// the other kept in step.
		entity.setRelics(JsonHelpers.getArray(jsonObject, "available",
				new RelicParser2(context), Relic.class));
		JsonElement nRelicInfo = jsonObject.get("relicsInfo");
		SparseArray<RelicInfo> relicsInfo = JsonHelpers.readSparseArray(
				nRelicInfo, new RelicInfoParser2(context));
		entity.setRelicsInfo(relicsInfo);
		entity.setScrap(JsonHelpers.getLong(jsonObject, "scrap"));
		entity.setSuccess(JsonHelpers.getBoolean(jsonObject, "success"));
		return entity;
	}

}
