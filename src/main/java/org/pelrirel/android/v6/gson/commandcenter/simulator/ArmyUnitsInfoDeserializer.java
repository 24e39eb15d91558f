/*
 * Turns one element of an army's units array into a UnitsInfo with the unit type and, when
 * present, its field and garrison counts; ArmyInfoEntityParser hands an instance to
 * JsonHelpers.readArray together with the UnitsInfo class.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class ArmyUnitsInfoDeserializer
  implements JsonHelpers.ElementReader
{
  public final ArmyInfoEntityParser parser;
  
  public ArmyUnitsInfoDeserializer(ArmyInfoEntityParser paramArmyInfoEntityParser)
  {
    parser = paramArmyInfoEntityParser;
  }
  
  @Override
  public final Serializable read(JsonElement paramJsonElement)
  {
    // Each element must be a JSON object; Gson's getAsJsonObject throws IllegalStateException for
    // anything else.
    JsonObject localJsonObject = paramJsonElement.getAsJsonObject();
    SimulatorEntity.UnitsInfo localUnitsInfo = new SimulatorEntity.UnitsInfo();
    parser.getClass();
    localUnitsInfo.setType(JsonHelpers.getString(localJsonObject, "type"));
    // The presence checks mean an absent count leaves its setter uncalled, so UnitsInfo keeps its
    // initial value for it.
    if (localJsonObject.has("fieldCount")) {
      localUnitsInfo.setFieldCount(JsonHelpers.getInt(localJsonObject, "fieldCount"));
    }
    if (localJsonObject.has("garrisonCount")) {
      localUnitsInfo.setGarrisonCount(JsonHelpers.getInt(localJsonObject, "garrisonCount"));
    }
    return localUnitsInfo;
  }
}
