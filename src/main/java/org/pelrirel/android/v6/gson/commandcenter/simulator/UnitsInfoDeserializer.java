/*
 * Turns one element of a side's army units array into a UnitsInfo with the unit type and, when
 * present, field and garrison counts; SimulatorEntityParser.parseSide hands an instance to
 * JsonHelpers.readArray for each side that has units.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class UnitsInfoDeserializer
  implements JsonHelpers.ElementReader
{
  public final SimulatorEntityParser parser;
  
  public UnitsInfoDeserializer(SimulatorEntityParser paramSimulatorEntityParser)
  {
    parser = paramSimulatorEntityParser;
  }
  
  @Override
  public final Serializable read(JsonElement paramJsonElement)
  {
    // Each element must be a JSON object; getAsJsonObject throws IllegalStateException otherwise.
    JsonObject localJsonObject = paramJsonElement.getAsJsonObject();
    SimulatorEntity.UnitsInfo localUnitsInfo = new SimulatorEntity.UnitsInfo();
    parser.getClass();
    localUnitsInfo.setType(JsonHelpers.getString(localJsonObject, "type"));
    // An absent count leaves its setter uncalled, so UnitsInfo keeps its initial value for that
    // count.
    if (localJsonObject.has("fieldCount")) {
      localUnitsInfo.setFieldCount(JsonHelpers.getInt(localJsonObject, "fieldCount"));
    }
    if (localJsonObject.has("garrisonCount")) {
      localUnitsInfo.setGarrisonCount(JsonHelpers.getInt(localJsonObject, "garrisonCount"));
    }
    return localUnitsInfo;
  }
}
