/*
 * Maps one element of the simulator's terrains array to a Terrain with numeric id and name;
 * SimulatorEntityParser passes itself to the constructor and hands this reader to
 * JsonHelpers.readArray.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class TerrainDeserializer
  implements JsonHelpers.ElementReader
{
  public final SimulatorEntityParser parser;
  
  public TerrainDeserializer(SimulatorEntityParser paramSimulatorEntityParser)
  {
    parser = paramSimulatorEntityParser;
  }
  
  @Override
  public final Serializable read(JsonElement paramJsonElement)
  {
    // Each element must be a JSON object, or getAsJsonObject throws IllegalStateException.
    JsonObject localJsonObject = paramJsonElement.getAsJsonObject();
    SimulatorEntity.Terrain localTerrain = new SimulatorEntity.Terrain();
    parser.getClass();
    localTerrain.setId(JsonHelpers.getInt(localJsonObject, "id"));
    localTerrain.setName(JsonHelpers.getString(localJsonObject, "name"));
    return localTerrain;
  }
}
