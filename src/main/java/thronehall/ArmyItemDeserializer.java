/*
 * Element reader that turns one JSON object into a ThroneHallArmyEntity.ArmyItem. It reads fixed
 * stat fields, and reads free and paid revival info through
 * ThroneHallArmyDeserializer.parseRevivalInfo only when those keys are present.
 */
package thronehall;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity;

public final class ArmyItemDeserializer implements JsonHelpers.ElementReader {

	public final ThroneHallArmyDeserializer owner;

	public ArmyItemDeserializer(ThroneHallArmyDeserializer owner) {
		this.owner = owner;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// getAsJsonObject throws IllegalStateException when the element is not a JSON object, so
		// every array element must be an object.
		JsonObject json = jsonElement.getAsJsonObject();
		ThroneHallArmyEntity.ArmyItem armyItem = new ThroneHallArmyEntity.ArmyItem();
		armyItem.setAttack(JsonHelpers.getInt(json, "attack"));
		armyItem.setHitPoints(JsonHelpers.getInt(json, "hitPoints"));
		armyItem.setSpeed(JsonHelpers.getDouble(json, "speed"));
		armyItem.setCarryingCapacity(JsonHelpers.getInt(json, "carryingCapacity"));
		armyItem.setPillageStrength(JsonHelpers.getDouble(json, "pillageStrength"));
		armyItem.setUpkeep(JsonHelpers.getDouble(json, "upkeep"));
		armyItem.setType(JsonHelpers.getString(json, "type"));
		armyItem.setName(JsonHelpers.getString(json, "name"));
		armyItem.setDescription(JsonHelpers.getString(json, "description"));
		armyItem.setCount(JsonHelpers.getInt(json, "count"));

		// asMap gives a map view of the object's members. containsKey checks only that the key is
		// present, so a key holding JSON null still triggers parsing.
		Map<String, JsonElement> keySet = json.asMap();
		// Without a "free" key the setter is never called, and the item keeps whatever revival
		// info it was created with.
		if (keySet.containsKey("free")) {
			armyItem.setFreeRevivalInfo(ThroneHallArmyDeserializer.parseRevivalInfo(json, "free"));
		}
		if (keySet.containsKey("paid")) {
			armyItem.setPaidRevivalInfo(ThroneHallArmyDeserializer.parseRevivalInfo(json, "paid"));
		}
		return armyItem;
	}
}
