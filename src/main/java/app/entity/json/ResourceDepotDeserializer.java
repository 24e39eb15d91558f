/*
 * Maps a resource depot JSON object onto a ResourceDepotEntity through setters, reading camp data,
 * the army, income figures, boost and fortify price packs and permission flags. The army object is
 * filtered to positive counts, and these are also summed as a fallback for the reported army
 * amount. parsePricePack is a static helper for one price entry and takes a deserializer as owner.
 */
package app.entity.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resourcedepots.ResourceDepotEntity;

public final class ResourceDepotDeserializer extends EntityDeserializer {

	/**
	 * Returns null for a null element; otherwise a PricePack with integer price and id and a
	 * string bonus.
	 */
	public static ResourceDepotEntity.PricePack parsePricePack(ResourceDepotDeserializer resourceDepotDeserializer,
			JsonElement jsonElement) {
		// Dereferencing the owner makes a null argument throw NullPointerException here, before
		// any parsing.
		resourceDepotDeserializer.getClass();
		ResourceDepotEntity.PricePack pricePack = null;

		if (jsonElement != null) {
			// getAsJsonObject throws IllegalStateException when the element is not a JSON object,
			// such as a JsonNull.
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			pricePack = new ResourceDepotEntity.PricePack();

			pricePack.setPrice(JsonHelpers.getInt(jsonObject, "price"));
			pricePack.setId(JsonHelpers.getInt(jsonObject, "id"));
			pricePack.setBonus(JsonHelpers.getString(jsonObject, "bonus"));
		}

		return pricePack;
	}

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		ResourceDepotEntity resourceDepotEntity = new ResourceDepotEntity();

		resourceDepotEntity.setCampId(JsonHelpers.getInt(jsonObject, "campId"));
		resourceDepotEntity.setResType(JsonHelpers.getInt(jsonObject, "resType"));
		resourceDepotEntity.setCampLevel(JsonHelpers.getInt(jsonObject, "campLevel"));
		resourceDepotEntity.setName(JsonHelpers.getString(jsonObject, "name"));
		resourceDepotEntity.setTotalAmount(JsonHelpers.getInt(jsonObject, "totalAmount"));
		resourceDepotEntity.setTotalLeftAmount(JsonHelpers.getInt(jsonObject, "totalLeftAmount"));
		resourceDepotEntity.setBusynessType(JsonHelpers.getInt(jsonObject, "busynessType"));
		resourceDepotEntity.setMaxArmyAmount(JsonHelpers.getLong(jsonObject, "maxArmyAmount"));

		// Running sum of positive unit counts, used only when the response's armyAmount is 0.
		int armyTotal = 0;
		if (jsonObject.has("army")) {
			Map<String, Integer> armyMap = null;

			JsonElement armyElement = jsonObject.get("army");
			// An army value that is null or not an object leaves armyMap null, so no army list is
			// set and armyTotal stays 0.
			if (armyElement != null && armyElement instanceof JsonObject) {
				armyMap = new HashMap<>();
				Iterator<Map.Entry<String, JsonElement>> it = armyElement.getAsJsonObject().entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, JsonElement> item = it.next();
					Integer v = item.getValue().getAsInt();
					armyMap.put(item.getKey(), v);
				}
			}

			if (armyMap != null) {
				ArrayList<ResourceDepotEntity.ArmyItem> array = new ArrayList<>();
				for (Map.Entry<String, Integer> armyItem : armyMap.entrySet()) {
					String unitId = armyItem.getKey();
					int count = armyItem.getValue();
					// Only positive counts are kept and summed; e.g. {"a":5,"b":0,"c":2} yields
					// two items and armyTotal 7. Item order follows the HashMap, not the JSON.
					if (count > 0) {
						armyTotal += count;

						ResourceDepotEntity.ArmyItem armyItemObject = new ResourceDepotEntity.ArmyItem();
						armyItemObject.setType(unitId);
						armyItemObject.setCount(count);
						array.add(armyItemObject);
					}
				}

				resourceDepotEntity.setArmy(array);
			}
		}

		resourceDepotEntity.setArmyCargoCapacity(JsonHelpers.getLong(jsonObject, "armyCargoCapacity"));
		resourceDepotEntity.setCollected(JsonHelpers.getLong(jsonObject, "collected"));
		resourceDepotEntity.setCollectedPerSecond(JsonHelpers.getLong(jsonObject, "collectedPerSecond"));
		int reportArmyTotal = JsonHelpers.getInt(jsonObject, "armyAmount");
		// The reported armyAmount wins unless it is 0, in which case the summed count is used, so
		// armyAmount 0 with the army above gives 7.
		resourceDepotEntity.setArmyAmount(reportArmyTotal != 0 ? reportArmyTotal : armyTotal);
		// Boost and fortify packs use separate element readers, each given this deserializer; the
		// returned arrays are cast to PricePack[].
		resourceDepotEntity
				.setBoostPrice((ResourceDepotEntity.PricePack[])
						JsonHelpers.getArray(jsonObject, "boostPrice", new BoostPriceDeserializer(this), ResourceDepotEntity.PricePack.class));

		resourceDepotEntity
				.setFortifyPrice((ResourceDepotEntity.PricePack[])
						JsonHelpers.getArray(jsonObject, "fortifyPrice", new FortifyPriceDeserializer(this), ResourceDepotEntity.PricePack.class));

		resourceDepotEntity.setCanUseBoost(JsonHelpers.getBoolean(jsonObject, "canUseBoost"));
		resourceDepotEntity.setCanUseFortify(JsonHelpers.getBoolean(jsonObject, "canUseFortify"));
		resourceDepotEntity.setCanRecall(JsonHelpers.getBoolean(jsonObject, "canRecall"));
		resourceDepotEntity.setAllianceUserName(JsonHelpers.getString(jsonObject, "allianceUserName"));
		resourceDepotEntity.setAllianceUserId(JsonHelpers.getInt(jsonObject, "allianceUserId"));
		resourceDepotEntity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
		return resourceDepotEntity;
	}
}
