/*
 * Reads one element of the simulations array for SimulationEntityParser into a Simulation, taking
 * the same six fields that SimulationDeserializer reads for SimulatorEntityParser: id, type, date,
 * attacker-won flag, and the attacker and defender GE values.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class SimulationEntityDeserializer
  implements JsonHelpers.ElementReader
{
  public final SimulationEntityParser parser;
  
  public SimulationEntityDeserializer(SimulationEntityParser paramSimulationEntityParser)
  {
    parser = paramSimulationEntityParser;
  }
  
  @Override
  public final Serializable read(JsonElement paramJsonElement)
  {
    // Elements must be JSON objects, otherwise getAsJsonObject throws IllegalStateException.
    JsonObject localJsonObject = paramJsonElement.getAsJsonObject();
    SimulatorEntity.Simulation localSimulation = new SimulatorEntity.Simulation();
    parser.getClass();
    localSimulation.setId(JsonHelpers.getInt(localJsonObject, "id"));
    localSimulation.setType(JsonHelpers.getInt(localJsonObject, "type"));
    localSimulation.setDate(JsonHelpers.getString(localJsonObject, "date"));
    localSimulation.setIsAttackerWinner(JsonHelpers.getBoolean(localJsonObject, "isAttackerWinner"));
    // The GE values are read as long and the winner flag as boolean, so GE numbers beyond int
    // range still fit.
    localSimulation.setAttackerGE(JsonHelpers.getLong(localJsonObject, "attackerGE"));
    localSimulation.setDefenderGE(JsonHelpers.getLong(localJsonObject, "defenderGE"));
    return localSimulation;
  }
}
