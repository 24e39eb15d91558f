/*
 * Reads one element of a unit's requirements array into a SimulatorEntity.UnitRequirement with a
 * string id and an integer value. UnitsFullInfoParser creates this reader and passes itself in.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class UnitRequirementParser implements JsonHelpers.ElementReader {
    public final UnitsFullInfoParser parser;

    public UnitRequirementParser(UnitsFullInfoParser unitsFullInfoParser) {
        parser = unitsFullInfoParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        SimulatorEntity.UnitRequirement unitRequirement = new SimulatorEntity.UnitRequirement();
        // Reaches the SimulatorEntityParser through the owning UnitsFullInfoParser, so a null link
        // in that chain throws NullPointerException before any field is read.
        this.parser.parser.getClass();
        unitRequirement.setId(JsonHelpers.getString(jsonObject, "id"));
        this.parser.parser.getClass();
        unitRequirement.setValue(JsonHelpers.getInt(jsonObject, "value"));
        return unitRequirement;
    }
}
