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
import org.pelrirel.android.v6.mvc.entity.resourcedepots.RalsaLioEntity;

/**
 * Builds a RalsaLioEntity, including its army list and the boost and fortify price packs.
 */
public final class RalsaLioDeserializer extends EntityDeserializer {

	/**
	 * Shared by the boost and fortify price readers. Returns null for a null element and throws if
	 * the deserializer argument is null.
	 */
	public static RalsaLioEntity.PricePack parsePricePack(RalsaLioDeserializer ralsaLioDeserializer,
			JsonElement jsonElement) {
		ralsaLioDeserializer.getClass();
		RalsaLioEntity.PricePack pricePack = null;

		if (jsonElement != null) {
			JsonObject jsonObject = jsonElement.getAsJsonObject();
			pricePack = new RalsaLioEntity.PricePack();

			pricePack.setPrice(JsonHelpers.getInt(jsonObject, "price"));
			pricePack.setId(JsonHelpers.getInt(jsonObject, "id"));
			pricePack.setBonus(JsonHelpers.getString(jsonObject, "bonus"));
		}

		return pricePack;
	}

	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
		RalsaLioEntity ralsaLioEntity = new RalsaLioEntity();

		ralsaLioEntity.setCampId(JsonHelpers.getInt(jsonObject, "campId"));
		ralsaLioEntity.setResType(JsonHelpers.getInt(jsonObject, "resType"));
		ralsaLioEntity.setCampLevel(JsonHelpers.getInt(jsonObject, "campLevel"));
		ralsaLioEntity.setName(JsonHelpers.getString(jsonObject, "name"));
		ralsaLioEntity.setTotalAmount(JsonHelpers.getInt(jsonObject, "totalAmount"));
		ralsaLioEntity.setTotalLeftAmount(JsonHelpers.getInt(jsonObject, "totalLeftAmount"));
		ralsaLioEntity.setBusynessType(JsonHelpers.getInt(jsonObject, "busynessType"));
		ralsaLioEntity.setMaxArmyAmount(JsonHelpers.getLong(jsonObject, "maxArmyAmount"));

		int armyTotal = 0;
		// Only an object-valued "army" is read. Any other value leaves the army list unset and the
		// summed total at 0.
		if (jsonObject.has("army")) {
			Map<String, Integer> armyMap = null;

			JsonElement armyElement = jsonObject.get("army");
			if (armyElement != null && armyElement instanceof JsonObject) {
				armyMap = new HashMap<>();
				Iterator<Map.Entry<String, JsonElement>> it = armyElement.getAsJsonObject().entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, JsonElement> item = it.next();
					// getAsInt throws if a unit count is not numeric, and that aborts the whole
					// depot parse.
					Integer v = item.getValue().getAsInt();
					armyMap.put(item.getKey(), v);
				}
			}

			if (armyMap != null) {
				ArrayList<RalsaLioEntity.ArmyItem> array = new ArrayList<>();
				for (Map.Entry<String, Integer> armyItem : armyMap.entrySet()) {
					String unitId = armyItem.getKey();
					int count = armyItem.getValue();
					// Units with zero or negative counts are dropped from the list and from the
					// total. For example, {"a":3,"b":0,"c":2} gives two items and a total of 5.
					if (count > 0) {
						armyTotal += count;

						RalsaLioEntity.ArmyItem armyItemObject = new RalsaLioEntity.ArmyItem();
						armyItemObject.setType(unitId);
						armyItemObject.setCount(count);
						array.add(armyItemObject);
					}
				}

				// List order follows HashMap iteration, not the order in the JSON.
				ralsaLioEntity.setArmy(array);
			}
		}

		ralsaLioEntity.setArmyCargoCapacity(JsonHelpers.getLong(jsonObject, "armyCargoCapacity"));
		ralsaLioEntity.setCollected(JsonHelpers.getLong(jsonObject, "collected"));
		ralsaLioEntity.setCollectedPerSecond(JsonHelpers.getLong(jsonObject, "collectedPerSecond"));
		int reportArmyTotal = JsonHelpers.getInt(jsonObject, "armyAmount");
		// A reported "armyAmount" of 0 is treated as absent, so the total summed from the army map
		// is used instead.
		ralsaLioEntity.setArmyAmount(reportArmyTotal != 0 ? reportArmyTotal : armyTotal);
		ralsaLioEntity
				.setBoostPrice((RalsaLioEntity.PricePack[])
						JsonHelpers.getArray(jsonObject, "boostPrice", new BoostPriceDeserializer(this), RalsaLioEntity.PricePack.class));

		ralsaLioEntity
				.setFortifyPrice((RalsaLioEntity.PricePack[])
						JsonHelpers.getArray(jsonObject, "fortifyPrice", new FortifyPriceDeserializer(this), RalsaLioEntity.PricePack.class));

		ralsaLioEntity.setCanUseBoost(JsonHelpers.getBoolean(jsonObject, "canUseBoost"));
		ralsaLioEntity.setCanUseFortify(JsonHelpers.getBoolean(jsonObject, "canUseFortify"));
		ralsaLioEntity.setCanRecall(JsonHelpers.getBoolean(jsonObject, "canRecall"));
		ralsaLioEntity.setAllianceUserName(JsonHelpers.getString(jsonObject, "allianceUserName"));
		ralsaLioEntity.setAllianceUserId(JsonHelpers.getInt(jsonObject, "allianceUserId"));
		ralsaLioEntity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject, "availableDiamonds"));
		return ralsaLioEntity;
	}
}
