/*
 * Converts one JSON object that describes a unit into a SimulatorEntity.UnitsFullInfo. Scalar
 * stats are copied one by one through JsonHelpers getters. The nested requirements array is then
 * read element by element by a UnitRequirementParser that is given this parser. The
 * SimulatorEntityParser held here is what the requirement reader reaches through it.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class UnitsFullInfoParser implements JsonHelpers.ElementReader {
    public final SimulatorEntityParser parser;

    public UnitsFullInfoParser(SimulatorEntityParser simulatorEntityParser) {
        parser = simulatorEntityParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        SimulatorEntity.UnitsFullInfo unitsFullInfo = new SimulatorEntity.UnitsFullInfo();
        // Throws NullPointerException if this reader was built with a null SimulatorEntityParser.
        this.parser.getClass();
        unitsFullInfo.setType(JsonHelpers.getString(jsonObject, "type"));
        unitsFullInfo.setName(JsonHelpers.getString(jsonObject, "name"));
        unitsFullInfo.setDescription(JsonHelpers.getString(jsonObject, "description"));
        unitsFullInfo.setAttack(JsonHelpers.getInt(jsonObject, "attack"));
        unitsFullInfo.setHitPoints(JsonHelpers.getInt(jsonObject, "hitPoints"));
        // Speed, pillage strength and upkeep are read as doubles; the other numeric stats are
        // ints.
        unitsFullInfo.setSpeed(JsonHelpers.getDouble(jsonObject, "speed"));
        unitsFullInfo.setCarryingCapacity(JsonHelpers.getInt(jsonObject, "carryingCapacity"));
        unitsFullInfo.setPillageStrength(JsonHelpers.getDouble(jsonObject, "pillageStrength"));
        unitsFullInfo.setUpkeep(JsonHelpers.getDouble(jsonObject, "upkeep"));
        unitsFullInfo.setGoldEquivalent(JsonHelpers.getInt(jsonObject, "goldEquivalent"));
        // Each call makes a new UnitRequirementParser. The requirements value is fetched with
        // getAsJsonArray, whose cast fails if the key holds something other than an array.
        unitsFullInfo.setRequirements(JsonHelpers.readArray(jsonObject.getAsJsonArray("requirements"), new UnitRequirementParser(this), SimulatorEntity.UnitRequirement.class));
        return unitsFullInfo;
    }
}
