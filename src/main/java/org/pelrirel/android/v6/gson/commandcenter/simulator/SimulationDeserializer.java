/*
 * Reads one element of the top-level simulations array seen by SimulatorEntityParser into a
 * Simulation with id, type, date string, winner flag and the attacker and defender GE values.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class SimulationDeserializer
  implements JsonHelpers.ElementReader
{
  public final SimulatorEntityParser parser;
  
  public SimulationDeserializer(SimulatorEntityParser paramSimulatorEntityParser)
  {
    parser = paramSimulatorEntityParser;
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
    // Both GE values are read as long, unlike the int id and type, so numbers past int range still
    // fit.
    localSimulation.setAttackerGE(JsonHelpers.getLong(localJsonObject, "attackerGE"));
    localSimulation.setDefenderGE(JsonHelpers.getLong(localJsonObject, "defenderGE"));
    return localSimulation;
  }
}
