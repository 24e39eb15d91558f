/*
 * Parses the full simulator payload into a SimulatorEntity. createEntity reads the attacker and
 * defender through parseSide, then an optional parameters block with per-side defaults, terrain,
 * formation, skill and unit lists and the fortress requirements, and finally an optional
 * simulations list. Each nested array goes to JsonHelpers.readArray with a small reader that
 * receives this parser, while plain maps go through the shared Gson instance with TypeToken
 * subclasses. The requirements step edits the input JSON, removing byFortressLevel members before
 * converting what is left.
 */
package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import json.EntityDeserializer;
import json.GsonProvider;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public final class SimulatorEntityParser
  extends EntityDeserializer
{
  /**
   * Converts one side object into SideInfo with identity, alliance, avatar, parameters, army and
   * general; a null argument returns null, which is how a missing attacker or defender reaches the
   * entity.
   */
  public final SimulatorEntity.SideInfo parseSide(JsonObject paramJsonObject)
  {
    SimulatorEntity.GeneralInfo localGeneralInfo = null;
    SimulatorEntity.SideInfo localSideInfo = null;
    if (paramJsonObject != null)
    {
      localSideInfo = new SimulatorEntity.SideInfo();
      localSideInfo.setUserId(JsonHelpers.getInt(paramJsonObject, "userId"));
      localSideInfo.setUserName(JsonHelpers.getString(paramJsonObject, "userName"));
      localSideInfo.setAllianceId(JsonHelpers.getInt(paramJsonObject, "allianceId"));
      localSideInfo.setAllianceName(JsonHelpers.getString(paramJsonObject, "allianceName"));
      localSideInfo.setAvatarUrl(JsonHelpers.getString(paramJsonObject, "avatarUrl"));
      JsonObject localParameters = paramJsonObject.getAsJsonObject("parameters");
      // Side parameters become a string-to-integer map; the TypeToken keeps the Integer value
      // type.
      localSideInfo.setParameters((HashMap)GsonProvider.getGson().fromJson(localParameters, new TypeToken<HashMap<String, Integer>>() {}.getType()));
      JsonObject localArmy = paramJsonObject.getAsJsonObject("army");
      SimulatorEntity.ArmyInfo localArmyInfo;
      // A missing army leaves army null, and a missing units array inside it leaves units unset.
      if (localArmy == null) {
        localArmyInfo = null;
      }
      else
      {
        localArmyInfo = new SimulatorEntity.ArmyInfo();
        localArmyInfo.setCarryingCapacity(JsonHelpers.getLong(localArmy, "carryingCapacity"));
        localArmyInfo.setGoldEquivalent(JsonHelpers.getLong(localArmy, "goldEquivalent"));
        localArmyInfo.setPillageStrength(JsonHelpers.getLong(localArmy, "pillageStrength"));
        JsonArray localUnits = localArmy.getAsJsonArray("units");
        if (localUnits != null) {
          localArmyInfo.setUnits(JsonHelpers.readArray(localUnits, new UnitsInfoDeserializer(this), SimulatorEntity.UnitsInfo.class));
        }
      }
      localSideInfo.setArmy(localArmyInfo);
      JsonObject localGeneral = paramJsonObject.getAsJsonObject("general");
      // The general block is optional; localGeneralInfo starts null so a missing block stores null
      // on the side.
      if (localGeneral != null)
      {
        localGeneralInfo = new SimulatorEntity.GeneralInfo();
        localGeneralInfo.setId(JsonHelpers.getInt(localGeneral, "id"));
        localGeneralInfo.setName(JsonHelpers.getString(localGeneral, "name"));
        localGeneralInfo.setImg(JsonHelpers.getString(localGeneral, "img"));
        localGeneralInfo.setLevel(JsonHelpers.getInt(localGeneral, "level"));
        localGeneralInfo.setIsEmperor(JsonHelpers.getBoolean(localGeneral, "isEmperor"));
        localGeneralInfo.setIsHeir(JsonHelpers.getBoolean(localGeneral, "isHeir"));
        JsonObject localSkills = localGeneral.getAsJsonObject("skills");
        // Skills and talents are read as string-to-string maps, unlike the integer maps elsewhere,
        // so their values stay as text.
        localGeneralInfo.setSkills((HashMap)GsonProvider.getGson().fromJson(localSkills, new TypeToken<HashMap<String, String>>() {}.getType()));
        JsonObject localTalents = localGeneral.getAsJsonObject("talents");
        localGeneralInfo.setTalents((HashMap)GsonProvider.getGson().fromJson(localTalents, new TypeToken<HashMap<String, String>>() {}.getType()));
        localGeneralInfo.setRarity(JsonHelpers.getString(localGeneral, "rarity"));
      }
      localSideInfo.setGeneral(localGeneralInfo);
    }
    return localSideInfo;
  }
  
  @Override
  public final BaseEntity createEntity(JsonObject paramJsonObject, Type paramType, JsonDeserializationContext paramJsonDeserializationContext)
  {
    SimulatorEntity localSimulatorEntity = new SimulatorEntity();
    // getAsJsonObject gives null for an absent member, which parseSide turns into a null side.
    localSimulatorEntity.setAttacker(parseSide(paramJsonObject.getAsJsonObject("attacker")));
    localSimulatorEntity.setDefender(parseSide(paramJsonObject.getAsJsonObject("defender")));
    JsonObject localParametersObject = paramJsonObject.getAsJsonObject("parameters");
    SimulatorEntity.Requirements localRequirements = null;
    SimulatorEntity.DefaultParameters localDefaultParameters = null;
    // Without a parameters block both the defaults and the requirements stay null on the entity.
    if (localParametersObject != null)
    {
      localDefaultParameters = new SimulatorEntity.DefaultParameters();
      JsonObject localAttacker = localParametersObject.getAsJsonObject("attacker");
      // Per-side defaults are string-to-string maps.
      localDefaultParameters.setAttacker((HashMap)GsonProvider.getGson().fromJson(localAttacker, new TypeToken<HashMap<String, String>>() {}.getType()));
      JsonObject localDefender = localParametersObject.getAsJsonObject("defender");
      localDefaultParameters.setDefender((HashMap)GsonProvider.getGson().fromJson(localDefender, new TypeToken<HashMap<String, String>>() {}.getType()));
      localDefaultParameters.setTerrains(JsonHelpers.readArray(localParametersObject.getAsJsonArray("terrains"), new TerrainDeserializer(this), SimulatorEntity.Terrain.class));
      localDefaultParameters.setFormations(JsonHelpers.readArray(localParametersObject.getAsJsonArray("formations"), new FormationDeserializer(this), SimulatorEntity.Formation.class));
      JsonObject localRequirementsObject = localParametersObject.getAsJsonObject("requirements");
      if (localRequirementsObject != null)
      {
        localRequirements = new SimulatorEntity.Requirements();
        JsonObject localMax = localRequirementsObject.getAsJsonObject("max");
        // A requirements block must contain a max object, since localMax is used unchecked; its
        // byFortressLevel array is taken out and removed first because an array cannot convert
        // into the Integer values of the map built next.
        JsonArray localMaxByFortress = localMax.getAsJsonArray("byFortressLevel");
        localMax.remove("byFortressLevel");
        localRequirements.setMax((HashMap)GsonProvider.getGson().fromJson(localMax, new TypeToken<HashMap<String, Integer>>() {}.getType()));
        // The extracted array becomes one RequirementsByFortess per element through
        // RequirementsByFortressParser.
        localRequirements.setMaxByFortess(JsonHelpers.readArray(localMaxByFortress, new RequirementsByFortressParser(), SimulatorEntity.RequirementsByFortess.class));
        JsonObject localRequired = localRequirementsObject.getAsJsonObject("required");
        // required and its byFortressLevel object must both be present; byFortressLevel holds
        // arrays, so it is removed for the same reason before the integer conversion.
        JsonObject localRequiredByFortress = localRequired.getAsJsonObject("byFortressLevel");
        localRequired.remove("byFortressLevel");
        localRequirements.setRequired((HashMap)GsonProvider.getGson().fromJson(localRequired, new TypeToken<HashMap<String, Integer>>() {}.getType()));
        // Keeps each byFortressLevel value as a raw JsonArray so the loop below can index it per
        // level.
        HashMap localRequiredLevels = (HashMap)GsonProvider.getGson().fromJson(localRequiredByFortress, new TypeToken<HashMap<String, JsonArray>>() {}.getType());
        // The table has exactly ten levels, so every array under byFortressLevel needs at least
        // ten entries or get(i) throws IndexOutOfBoundsException. For example
        // {"a":[5,6,...],"b":[0,1,...]} gives slot 0 {a=5, b=0} and slot 1 {a=6, b=1}.
        SimulatorEntity.RequirementsByFortess[] localRequiredByFortess = new SimulatorEntity.RequirementsByFortess[10];
        // Each key holds one value per fortress level; regroup them by level
        for (int i = 0; i < 10; i++)
        {
          // A fresh map per level keeps the slots independent; one shared map would leave all ten
          // holding the last level's values.
          HashMap<String, Integer> localLevelRequirements = new HashMap<>();
          Iterator localIterator = localRequiredLevels.entrySet().iterator();
          while (localIterator.hasNext())
          {
            Map.Entry localEntry = (Map.Entry)localIterator.next();
            JsonArray localJsonArray = (JsonArray)localEntry.getValue();
            localLevelRequirements.put((String)localEntry.getKey(), Integer.valueOf(localJsonArray.get(i).getAsInt()));
          }
          SimulatorEntity.RequirementsByFortess localRequirementsByFortess = new SimulatorEntity.RequirementsByFortess();
          localRequirementsByFortess.setLevelRequirements(localLevelRequirements);
          localRequiredByFortess[i] = localRequirementsByFortess;
        }
        localRequirements.setRequiredByFortess(localRequiredByFortess);
      }
      // Stays null when the requirements block is absent.
      localDefaultParameters.setRequirements(localRequirements);
      localDefaultParameters.setGeneralSkills(JsonHelpers.readArray(localParametersObject.getAsJsonArray("generalSkills"), new GeneralSkillDeserializer(this), SimulatorEntity.GeneralSkill.class));
      // Unit details use UnitsFullInfoParser, a reader bound to this parser like the ones for
      // terrains, formations and skills.
      localDefaultParameters.setUnitsInfo(JsonHelpers.readArray(localParametersObject.getAsJsonArray("unitsInfo"), new UnitsFullInfoParser(this), SimulatorEntity.UnitsFullInfo.class));
    }
    localSimulatorEntity.setParameters(localDefaultParameters);
    // Simulations are optional here; when the array is absent the setter is not called.
    JsonArray localSimulations = paramJsonObject.getAsJsonArray("simulations");
    if (localSimulations != null) {
      localSimulatorEntity.setSimulations(JsonHelpers.readArray(localSimulations, new SimulationDeserializer(this), SimulatorEntity.Simulation.class));
    }
    return localSimulatorEntity;
  }
}
