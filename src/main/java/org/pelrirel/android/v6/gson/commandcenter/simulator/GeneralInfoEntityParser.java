/*
 * Turns one general's JSON object into a GeneralInfoEntity. createEntity copies the scalar fields
 * into a new SimulatorEntity.GeneralInfo through JsonHelpers, reads the skills and talents objects
 * with the shared Gson instance, and wraps the filled info in the entity. No state is kept between
 * calls.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import json.EntityDeserializer;
import json.GsonProvider;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

/**
 * Builds a GeneralInfoEntity from a flat general object; the same fields are read inside
 * SimulatorEntityParser.parseSide.
 */
public final class GeneralInfoEntityParser
  extends EntityDeserializer
{
  /**
   * The declared type and the deserialization context are not used; only the object's own keys are
   * read.
   */
  @Override
  public final BaseEntity createEntity(JsonObject paramJsonObject, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
  {
    GeneralInfoEntity localGeneralInfoEntity = new GeneralInfoEntity();
    SimulatorEntity.GeneralInfo localGeneralInfo = new SimulatorEntity.GeneralInfo();
    localGeneralInfo.setId(JsonHelpers.getInt(paramJsonObject, "id"));
    localGeneralInfo.setName(JsonHelpers.getString(paramJsonObject, "name"));
    localGeneralInfo.setImg(JsonHelpers.getString(paramJsonObject, "img"));
    localGeneralInfo.setLevel(JsonHelpers.getInt(paramJsonObject, "level"));
    localGeneralInfo.setIsEmperor(JsonHelpers.getBoolean(paramJsonObject, "isEmperor"));
    localGeneralInfo.setIsHeir(JsonHelpers.getBoolean(paramJsonObject, "isHeir"));
    // Skills and talents are both read as string-to-string maps, so numeric JSON values arrive as
    // strings.
    JsonObject localSkills = paramJsonObject.getAsJsonObject("skills");
    // The anonymous TypeToken subclass keeps the generic map type at runtime. A missing "skills"
    // key makes getAsJsonObject return null, and Gson's fromJson then returns null, so the info
    // gets a null map rather than an empty one.
    localGeneralInfo.setSkills((HashMap)GsonProvider.getGson().fromJson(localSkills, new TypeToken<HashMap<String, String>>() {}.getType()));
    JsonObject localTalents = paramJsonObject.getAsJsonObject("talents");
    localGeneralInfo.setTalents((HashMap)GsonProvider.getGson().fromJson(localTalents, new TypeToken<HashMap<String, String>>() {}.getType()));
    localGeneralInfo.setRarity(JsonHelpers.getString(paramJsonObject, "rarity"));
    localGeneralInfoEntity.setGeneralInfo(localGeneralInfo);
    return localGeneralInfoEntity;
  }
}
