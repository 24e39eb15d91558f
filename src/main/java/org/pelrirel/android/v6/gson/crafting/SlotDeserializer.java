/*
 * Reads one relic slot object into a RelicsEntity.Slot. The id, price type, lock and unequip flags
 * and unequip cost come from JsonHelpers getters. The equipped relic is decoded by the Gson
 * context, and the price block is read inline into a SlotPrice. A null element gives a null slot.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.Relic;
import org.pelrirel.android.v6.mvc.entity.crafting.RelicsEntity;

public final class SlotDeserializer implements JsonHelpers.ElementReader {
	public final JsonDeserializationContext context;
	public final RelicsEntityParser parser;

	public SlotDeserializer(RelicsEntityParser parser, JsonDeserializationContext deserializationContext) {
		this.parser = parser;
		this.context = deserializationContext;
	}

	@Override
	public final Serializable read(JsonElement element) {
		RelicsEntity.Slot slot = null;
		if (element != null) {
			JsonObject jsonObject = element.getAsJsonObject();
			slot = new RelicsEntity.Slot();
			slot.setId(JsonHelpers.getInt(jsonObject, "id"));
			slot.setPriceType(JsonHelpers.getInt(jsonObject, "priceType"));
			// The JSON key is isLocked while the setter is setLocked.
			slot.setLocked(JsonHelpers.getBoolean(jsonObject, "isLocked"));
			slot.setCanUnlock(JsonHelpers.getBoolean(jsonObject, "canUnlock"));
			slot.setCanUnequip(JsonHelpers.getBoolean(jsonObject, "canUnequip"));
			slot.setUnequipCost(JsonHelpers.getInt(jsonObject, "unequipCost"));
			// The relic goes through the context with the Relic type token, so whatever
			// deserializer Gson holds for Relic applies here.
			slot.setRelic((Relic) this.context.deserialize(jsonObject.get("relic"), new RelicsEntityParser$5().getType()));
			RelicsEntity.SlotPrice slotPrice = null;
			JsonElement priceJson = jsonObject.get("price");
			// Without a price key the slot's price is set to null. When present, the four
			// resources are read as longs and diamonds as an int.
			if (priceJson != null) {
				JsonObject priceObject = priceJson.getAsJsonObject();
				slotPrice = new RelicsEntity.SlotPrice();
				slotPrice.setWood(JsonHelpers.getLong(priceObject, "wood"));
				slotPrice.setIron(JsonHelpers.getLong(priceObject, "iron"));
				slotPrice.setStone(JsonHelpers.getLong(priceObject, "stone"));
				slotPrice.setGold(JsonHelpers.getLong(priceObject, "gold"));
				slotPrice.setDiamonds(JsonHelpers.getInt(priceObject, "diamonds"));
			}
			slot.setPrice(slotPrice);
		}
		return slot;
	}
}
