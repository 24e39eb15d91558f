/*
 * Builds an ArmyInfoEntity from one JSON object: the side number, an optional army block with its
 * carrying capacity, gold equivalent and pillage strength plus a units list read through
 * ArmyUnitsInfoDeserializer, and a parameters object turned into a string-to-integer map with the
 * shared Gson instance.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import json.EntityDeserializer;
import json.GsonProvider;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.ArmyInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class ArmyInfoEntityParser
  extends EntityDeserializer
{
  @Override
  public final BaseEntity createEntity(JsonObject paramJsonObject, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
  {
    ArmyInfoEntity localArmyInfoEntity = new ArmyInfoEntity();
    localArmyInfoEntity.setSide(JsonHelpers.getInt(paramJsonObject, "side"));
    JsonObject localJsonObject = paramJsonObject.getAsJsonObject("army");
    SimulatorEntity.ArmyInfo localArmyInfo;
    // An absent army object leaves the entity's army info null instead of an empty ArmyInfo.
    if (localJsonObject == null) {
      localArmyInfo = null;
    }
    else
    {
      localArmyInfo = new SimulatorEntity.ArmyInfo();
      localArmyInfo.setCarryingCapacity(JsonHelpers.getLong(localJsonObject, "carryingCapacity"));
      localArmyInfo.setGoldEquivalent(JsonHelpers.getLong(localJsonObject, "goldEquivalent"));
      localArmyInfo.setPillageStrength(JsonHelpers.getLong(localJsonObject, "pillageStrength"));
      JsonArray localJsonArray = localJsonObject.getAsJsonArray("units");
      // Without a units array the setter is skipped, so units keep whatever value a new ArmyInfo
      // starts with.
      if (localJsonArray != null) {
        localArmyInfo.setUnits(JsonHelpers.readArray(localJsonArray, new ArmyUnitsInfoDeserializer(this), SimulatorEntity.UnitsInfo.class));
      }
    }
    localArmyInfoEntity.setArmyInfo(localArmyInfo);
    JsonObject localParameters = paramJsonObject.getAsJsonObject("parameters");
    // The anonymous TypeToken keeps HashMap<String, Integer> visible at runtime, so Gson converts
    // each parameter value to Integer rather than to a general number type.
    localArmyInfoEntity.setParameters((HashMap)GsonProvider.getGson().fromJson(localParameters, new TypeToken<HashMap<String, Integer>>() {}.getType()));
    return localArmyInfoEntity;
  }
}
