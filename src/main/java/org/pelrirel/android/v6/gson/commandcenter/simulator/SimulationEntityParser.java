/*
 * Builds a SimulationEntity that holds only a list of simulations, read from the input's
 * simulations array with a SimulationEntityDeserializer bound to this parser.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulationEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class SimulationEntityParser
  extends EntityDeserializer
{
  @Override
  public final BaseEntity createEntity(JsonObject paramJsonObject, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
  {
    // The array goes straight to readArray with no presence check, so the input is expected to
    // carry a simulations member.
    SimulatorEntity.Simulation[] localSimulations = JsonHelpers.readArray(paramJsonObject.getAsJsonArray("simulations"), new SimulationEntityDeserializer(this), SimulatorEntity.Simulation.class);
    SimulationEntity localSimulationEntity = new SimulationEntity();
    localSimulationEntity.setSimulations(localSimulations);
    return localSimulationEntity;
  }
}
