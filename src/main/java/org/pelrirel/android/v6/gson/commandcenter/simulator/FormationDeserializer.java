/*
 * Maps one element of the simulator's formations array to a Formation with its numeric id and
 * name; SimulatorEntityParser passes itself to the constructor and hands this reader to
 * JsonHelpers.readArray.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class FormationDeserializer
  implements JsonHelpers.ElementReader
{
  public final SimulatorEntityParser parser;
  
  public FormationDeserializer(SimulatorEntityParser paramSimulatorEntityParser)
  {
    parser = paramSimulatorEntityParser;
  }
  
  @Override
  public final Serializable read(JsonElement paramJsonElement)
  {
    // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
    JsonObject localJsonObject = paramJsonElement.getAsJsonObject();
    SimulatorEntity.Formation localFormation = new SimulatorEntity.Formation();
    parser.getClass();
    localFormation.setId(JsonHelpers.getInt(localJsonObject, "id"));
    localFormation.setName(JsonHelpers.getString(localJsonObject, "name"));
    return localFormation;
  }
}
