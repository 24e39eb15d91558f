/*
 * Turns one JSON object from an army's units list into a UnitsItem entity that carries a nested
 * Unit built from the object's "unit" member. Each field is copied through a JsonHelpers getter,
 * so how missing keys and wrong types are handled depends on those getters.
 */
package app.militaryreport.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportArmiesEntity;

/** Reads one entry of an army's "units" array. */
public final class ArmiesUnitsItemParser implements JsonHelpers.ElementReader {
	public final MilitaryReportArmiesParser parser;

	public ArmiesUnitsItemParser(MilitaryReportArmiesParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Gson throws IllegalStateException here if the element is not a JSON object.
		JsonObject jo = element.getAsJsonObject();
		MilitaryReportArmiesEntity.ArmiesItem.Army.UnitsItem item = new MilitaryReportArmiesEntity.ArmiesItem.Army.UnitsItem();
		item.setName(JsonHelpers.getString(jo, "name"));
		// The counts are read at mixed widths: lost and start as long, remaining as int.
		item.setLost(JsonHelpers.getLong(jo, "lost"));
		item.setRemaining(JsonHelpers.getInt(jo, "remaining"));
		item.setStart(JsonHelpers.getLong(jo, "start"));
		// Gson casts the member directly, so a "unit" value that is not an object throws
		// ClassCastException.
		JsonObject unitJo = jo.getAsJsonObject("unit");
		MilitaryReportArmiesEntity.ArmiesItem.Army.Unit unit = new MilitaryReportArmiesEntity.ArmiesItem.Army.Unit();
		unit.setType(JsonHelpers.getString(unitJo, "type"));
		unit.setName(JsonHelpers.getString(unitJo, "name"));
		unit.setDescription(JsonHelpers.getString(unitJo, "description"));
		unit.setAttack(JsonHelpers.getInt(unitJo, "attack"));
		unit.setHitPoints(JsonHelpers.getInt(unitJo, "hitPoints"));
		unit.setSpeed(JsonHelpers.getDouble(unitJo, "speed"));
		unit.setCarryingCapacity(JsonHelpers.getInt(unitJo, "carryingCapacity"));
		unit.setPillageStrength(JsonHelpers.getDouble(unitJo, "pillageStrength"));
		unit.setUpkeep(JsonHelpers.getDouble(unitJo, "upkeep"));
		item.setUnit(unit);
		return item;
	}
}
