/*
 * Maps one entry of the simulator's generalSkills array to a GeneralSkill: string id, name,
 * description, the inPercentage flag, and two nested objects, levels and talentInfo, each
 * converted through the shared Gson instance into a string-to-integer map.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;

import json.GsonProvider;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class GeneralSkillDeserializer
  implements JsonHelpers.ElementReader
{
  public final SimulatorEntityParser parser;
  
  public GeneralSkillDeserializer(SimulatorEntityParser paramSimulatorEntityParser)
  {
    parser = paramSimulatorEntityParser;
  }
  
  @Override
  public final Serializable read(JsonElement paramJsonElement)
  {
    // Elements must be JSON objects; Gson's getAsJsonObject throws IllegalStateException
    // otherwise.
    JsonObject localJsonObject = paramJsonElement.getAsJsonObject();
    SimulatorEntity.GeneralSkill localGeneralSkill = new SimulatorEntity.GeneralSkill();
    parser.getClass();
    localGeneralSkill.setId(JsonHelpers.getString(localJsonObject, "id"));
    localGeneralSkill.setName(JsonHelpers.getString(localJsonObject, "name"));
    localGeneralSkill.setDescription(JsonHelpers.getString(localJsonObject, "description"));
    localGeneralSkill.setInPercentage(JsonHelpers.getBoolean(localJsonObject, "inPercentage"));
    JsonObject localLevels = localJsonObject.getAsJsonObject("levels");
    // The TypeToken subclass carries HashMap<String, Integer> past erasure so each level value
    // becomes an Integer.
    localGeneralSkill.setLevels((HashMap)GsonProvider.getGson().fromJson(localLevels, new TypeToken<HashMap<String, Integer>>() {}.getType()));
    JsonObject localTalentInfo = localJsonObject.getAsJsonObject("talentInfo");
    // talentInfo goes through the same conversion, so its values must also be integers for Gson to
    // parse them.
    localGeneralSkill.setTalentInfo((HashMap)GsonProvider.getGson().fromJson(localTalentInfo, new TypeToken<HashMap<String, Integer>>() {}.getType()));
    return localGeneralSkill;
  }
}
