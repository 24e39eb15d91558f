/*
 * Builds a RelicsEntity from a JSON object: a scalar diamond count, an optional nested resources
 * object, two relic arrays, the slot array and a sparse array of relic info. Each collection is
 * read through JsonHelpers with its own element reader, and those readers all receive the same
 * deserialization context passed in here.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;

public final class RelicsEntityParser extends EntityDeserializer {

	@Override
	public BaseEntity createEntity(JsonObject jsonObject, Type type,
			JsonDeserializationContext context) {
		RelicsEntity entity = new RelicsEntity();
		entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject,
				"availableDiamonds"));
		JsonElement nAvailableResources = jsonObject.get("availableResources");
		// Stays null when the response has no availableResources key, so code using the entity
		// sees null rather than a zero-filled object.
		RelicsEntity.AvailableResource availableResources = null;
		if (nAvailableResources != null) {
			availableResources = new RelicsEntity.AvailableResource();
			// getAsJsonObject throws if availableResources is present but is not a JSON object,
			// for example an array.
			JsonObject rObject = nAvailableResources.getAsJsonObject();
			availableResources.setWood(JsonHelpers.getLong(rObject, "wood"));
			availableResources.setIron(JsonHelpers.getLong(rObject, "iron"));
			availableResources.setStone(JsonHelpers.getLong(rObject, "stone"));
			availableResources.setGold(JsonHelpers.getLong(rObject, "gold"));
		}
		entity.setAvailableResources(availableResources);
		entity.setSlots(JsonHelpers.getArray(jsonObject, "slots",
				new SlotDeserializer(this, context), RelicsEntity.Slot.class));
		entity.setAvailable(JsonHelpers.getArray(jsonObject, "available",
				new RelicValueDeserializer(context), Relic.class));
		// The undiscovered list uses a different reader from the available list, though both
		// produce Relic elements.
		entity.setUndiscovered(JsonHelpers.getArray(jsonObject, "undiscovered",
				new RelicOptionDeserializer(context), Relic.class));
		entity.setRelicsInfo(JsonHelpers.readSparseArray(
				jsonObject.get("relicsInfo"), new RelicInfoValueDeserializer(
						context)));
		return entity;
	}
}
