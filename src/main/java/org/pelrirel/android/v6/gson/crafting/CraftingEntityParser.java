/*
 * Builds a CraftingEntity from one JSON object. Plain counters and flags come from JsonHelpers
 * getters, and the resource block is read inline. Relics and relic info go through
 * RelicDeserializer and RelicInfoDeserializer, and both totems are handed to the Gson context. The
 * nested readers get the same context, so whatever deserializers Gson holds for Relic, RelicInfo
 * and Totem apply to them.
 */
package org.pelrirel.android.v6.gson.crafting;

import android.util.SparseIntArray;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Iterator;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.CraftingEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.Totem;

public final class CraftingEntityParser extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
		CraftingEntity entity = new CraftingEntity();
		entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
		CraftingEntity.AvailableResource availableResource = null;
		JsonElement availableResourcesJson = jsonObject.get("availableResources");
		// A missing availableResources key leaves the entity's resources null. A present key must
		// hold an object, or getAsJsonObject throws.
		if (availableResourcesJson != null) {
			availableResource = new CraftingEntity.AvailableResource();
			JsonObject availableResourcesObject = availableResourcesJson.getAsJsonObject();
			availableResource.setWood(JsonHelpers.getLong(availableResourcesObject, "wood"));
			availableResource.setIron(JsonHelpers.getLong(availableResourcesObject, "iron"));
			availableResource.setStone(JsonHelpers.getLong(availableResourcesObject, "stone"));
			availableResource.setGold(JsonHelpers.getLong(availableResourcesObject, "gold"));
		}
		entity.setAvailableResources(availableResource);
		entity.setRelics(JsonHelpers.getArray(jsonObject, "available", new RelicDeserializer(context), Relic.class));
		// relicsInfo is passed as a raw element, possibly null, to readSparseArray together with a
		// RelicInfo reader.
		entity.setRelicsInfo(JsonHelpers.readSparseArray(jsonObject.get("relicsInfo"), new RelicInfoDeserializer(context)));
		SparseIntArray craftChanceByLevel = null;
		JsonElement craftChanceLevelMapJson = jsonObject.get("craftChanceByLevel");
		// Only an object value becomes a map; a missing or non-object craftChanceByLevel leaves
		// the field null.
		if (craftChanceLevelMapJson != null && (craftChanceLevelMapJson instanceof JsonObject)) {
			craftChanceByLevel = new SparseIntArray();
			Iterator it = craftChanceLevelMapJson.getAsJsonObject().entrySet().iterator();
			while (it.hasNext()) {
				java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
				int chance = ((JsonElement) entry.getValue()).getAsInt();
				// Keys must be decimal integers or parseInt throws NumberFormatException. For
				// example, {"1": 40, "3": 15} maps level 1 to 40 and level 3 to 15.
				craftChanceByLevel.put(Integer.parseInt((String) entry.getKey()), chance);
			}
		}
		entity.setCraftChanceByLevel(craftChanceByLevel);
		entity.setTotem((Totem) context.deserialize(jsonObject.get("totem"), new CraftingEntityParser$3().getType()));
		entity.setRareTotem((Totem) context.deserialize(jsonObject.get("rareTotem"), new CraftingEntityParser$4().getType()));
		entity.setSuccess(JsonHelpers.getBoolean(jsonObject, "success"));
		entity.setScrap(JsonHelpers.getInt(jsonObject, "scrap"));
		return entity;
	}
}
