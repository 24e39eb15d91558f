/*
 * Builds a SpyReportEntity from a spy-report JSON object: createEntity reads the top-level
 * scalars, the holding through createHoldingReportItem, an optional alliance sub-report and
 * optional growth data. createHoldingReportItem in turn fills resources, defensive facilities, a
 * general with talent and skill lists, and garrison and field army lists, each nested object left
 * null when getObject yields null. The static helpers build list items and are reached through
 * TalentAdapter, SkillAdapter and two anonymous readers, while the sub-report arrays go through
 * DalnoToAdapter, ImperialItemAdapter, ResearchBonusAdapter and AlliancePremiumAdapter.
 */
package app.spy.json2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import app.text.TextHolder;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.BonusEspionagePack;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.report.SpyReportEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.view.commandcenter.spy.report.IBonusEspionage;

public final class SpyReportParser extends EntityDeserializer {
	
   /**
    * Copies id, level, name and description from one talent or skill object into a new item; both
    * lists use this one method, so talents and skills share the same shape.
    */
   public static SpyReportEntity.SkillsAndTalentsItem createSkillsAndTalentsItem(SpyReportParser parser, JsonObject json) {
      SpyReportEntity.SkillsAndTalentsItem item = new SpyReportEntity.SkillsAndTalentsItem();
      item.setId(JsonHelpers.getInt(json, "id"));
      item.setLevel(JsonHelpers.getInt(json, "level"));
      item.setName(JsonHelpers.getString(json, "name"));
      item.setDescription(JsonHelpers.getString(json, "description"));
      return item;
   }

   /**
    * Builds one ArmyItem for a garrison or field army entry: attack, hitPoints, carryingCapacity
    * and count are read as ints, while speed, pillageStrength and upkeep are read as doubles, so
    * only those three keep fractional values.
    */
   public static SpyReportEntity.ArmyItem createArmyItem(SpyReportParser parser, JsonObject json) {
      SpyReportEntity.ArmyItem item = new SpyReportEntity.ArmyItem();
      item.setAttack(JsonHelpers.getInt(json, "attack"));
      item.setHitPoints(JsonHelpers.getInt(json, "hitPoints"));
      item.setSpeed(JsonHelpers.getDouble(json, "speed"));
      item.setCarryingCapacity(JsonHelpers.getInt(json, "carryingCapacity"));
      item.setPillageStrength(JsonHelpers.getDouble(json, "pillageStrength"));
      item.setUpkeep(JsonHelpers.getDouble(json, "upkeep"));
      item.setType(JsonHelpers.getString(json, "type"));
      item.setCount(JsonHelpers.getInt(json, "count"));
      item.setName(JsonHelpers.getString(json, "name"));
      item.setDescription(JsonHelpers.getString(json, "description"));
      return item;
   }

   @Override
   public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
      SpyReportEntity entity = new SpyReportEntity();
      entity.setLevel(JsonHelpers.getInt(json, "level"));
      entity.setEspionageSuccessfull(JsonHelpers.getBoolean(json, "isEspionageSuccessfull"));
      entity.setExclusive(JsonHelpers.getBoolean(json, "isExclusive"));
      entity.setMissionId(JsonHelpers.getInt(json, "missionId"));
      entity.setUserId(JsonHelpers.getInt(json, "userId"));
      entity.setUserName(JsonHelpers.getString(json, "userName"));
      entity.setAllianceName(JsonHelpers.getString(json, "allianceName"));
      entity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
      // The second key is read only when the first yields null, so if both are present "holding"
      // wins, and if neither is the entity gets a null holding.
      SpyReportEntity.HoldingReportItem holding = this.createHoldingReportItem(json, "holding");
      SpyReportEntity.HoldingReportItem holdingItem;
      if(holding == null) {
         // Fall back to the misspelled key
         holdingItem = this.createHoldingReportItem(json, "holidng");
      } else {
         holdingItem = holding;
      }

      entity.setHolding(holdingItem);
      // The alliance premium flag comes from "hasLorleZo", the same name stem as the "lorleZo"
      // array read from the sub-report below.
      entity.setHasAlliancePremium(JsonHelpers.getBoolean(json, "hasLorleZo"));
      entity.setCanShowMissions(JsonHelpers.getBoolean(json, "canShowMissions"));
      // The alliance sub-report is optional; when present it must be an object, since a JSON null
      // or other value makes getAsJsonObject throw IllegalStateException. Each of its five members
      // is handled only if its key exists, so for an absent key the matching setter is never
      // called.
      if(json.has("additionalReportFromAllianceSub")) {
         JsonObject additional = json.get("additionalReportFromAllianceSub").getAsJsonObject();

         // asMap gives a map view used only for key tests; the values themselves are still fetched
         // from the JsonObject.
         Map<String, JsonElement> additionalMembers = additional.asMap();
         if ((additionalMembers.containsKey("special"))) {
            entity.setMoraleSpecResWonders(JsonHelpers.readArray(additional.get("special").getAsJsonArray(), new DalnoToAdapter(context), BonusEspionagePack.class));
         }

         if ((additionalMembers.containsKey("items"))) {
            entity.setMilitaryItems(JsonHelpers.readArray(additional.get("items").getAsJsonArray(), new ImperialItemAdapter(context), ImperialItem.class));
         }

         if ((additionalMembers.containsKey("researches"))) {
            // The cast needs readArray to return an array whose runtime type is
            // BonusEspionagePack[], otherwise it throws ClassCastException.
            entity.setMilitaryResearchAndPremium((BonusEspionagePack[])JsonHelpers.readArray(additional.get("researches").getAsJsonArray(), new ResearchBonusAdapter(context), BonusEspionagePack.class));
         }

         if (additionalMembers.containsKey("lorleZo")) {
            // getAsJsonObject on a JsonObject returns that same object, so "lorleZo" is read from
            // the sub-report like the other keys; the adapter receives both this parser and the
            // context.
            entity.setAlliancePremiumSanctuaryBonus(JsonHelpers.readArray(additional.getAsJsonObject().get("lorleZo").getAsJsonArray(), new AlliancePremiumAdapter(this, context), IBonusEspionage.class));
         }

         if (additionalMembers.containsKey("formation")) {
            // getAsJsonObject(String) casts the member, so a "formation" value that is JSON null
            // or not an object throws ClassCastException.
            JsonObject formationJson = additional.getAsJsonObject("formation");
            TextHolder formation = new TextHolder();
            JsonHelpers.getInt(formationJson, "id");
            formation.text = JsonHelpers.getString(formationJson, "name");
            // The formation reaches the entity as a TextHolder whose text is the formation name.
            entity.setFormation(formation);
         }
      }

      // The remaining scalars are read after the sub-report; "type" is stored as the barbarian
      // type, the two point totals are read as longs and the espionage levels as ints.
      entity.setSpyReportId(JsonHelpers.getInt(json, "spyReportId"));
      entity.setBarbarianType(JsonHelpers.getInt(json, "type"));
      entity.setReportDate(JsonHelpers.getString(json, "reportDate"));
      entity.setCanSimulate(JsonHelpers.getBoolean(json, "canSimulate"));
      entity.setLastReport(JsonHelpers.getBoolean(json, "isLastReport"));
      entity.setUserPoints(JsonHelpers.getLong(json, "userPoints"));
      entity.setAlliancePoints(JsonHelpers.getLong(json, "alliancePoints"));
      entity.setEspionageLevel(JsonHelpers.getInt(json, "espionageLevel"));
      entity.setEspionageLevelOwn(JsonHelpers.getInt(json, "espionageLevelOwn"));
      entity.setEspionageLevelAlliance(JsonHelpers.getInt(json, "espionageLevelAlliance"));
      entity.setEspionageLevelEmperor(JsonHelpers.getInt(json, "espionageLevelEmperor"));
      // Growth data is optional: when getObject yields null the entity receives null; otherwise
      // nextLevel, neededHits and hits go into baseValue, maxValue and bonusValue respectively.
      JsonObject growthJson = JsonHelpers.getObject(json, "growthData");
      SpyReportEntity.NpcGrowthData growthData;
      if(growthJson == null) {
         growthData = null;
      } else {
         growthData = new SpyReportEntity.NpcGrowthData();
         JsonHelpers.getInt(growthJson, "currentLevel");
         growthData.baseValue = JsonHelpers.getInt(growthJson, "nextLevel");
         growthData.maxValue = JsonHelpers.getInt(growthJson, "neededHits");
         growthData.bonusValue = JsonHelpers.getInt(growthJson, "hits");
      }

      entity.setNpcGrowthData(growthData);
      return entity;
   }

   /**
    * Returns null when the key yields no object, which is what lets createEntity try its fallback
    * key; otherwise it builds the holding, with its general, resources and defensive facilities
    * each null when their object is missing.
    */
   public final SpyReportEntity.HoldingReportItem createHoldingReportItem(JsonObject json, String key) {
      JsonObject holdingJson = JsonHelpers.getObject(json, key);
      if(holdingJson == null) {
         return null;
      } else {
         SpyReportEntity.HoldingReportItem holding = new SpyReportEntity.HoldingReportItem();
         holding.setId(JsonHelpers.getInt(holdingJson, "id"));
         holding.setTerrainType(JsonHelpers.getInt(holdingJson, "terrainType"));
         holding.setPopulation(JsonHelpers.getInt(holdingJson, "population"));
         holding.setName(JsonHelpers.getString(holdingJson, "name"));
         holding.setCapital(JsonHelpers.getBoolean(holdingJson, "isCapital"));
         holding.setPillaged(JsonHelpers.getBoolean(holdingJson, "isPillaged"));
         holding.setCastleDestroyed(JsonHelpers.getBoolean(holdingJson, "isCastleDestroyed"));
         holding.setBoxed(JsonHelpers.getBoolean(holdingJson, "isBoxed"));
         holding.setFortessLevel(JsonHelpers.getInt(holdingJson, "fortessLevel"));
         holding.setGeneralAvailable(JsonHelpers.getBoolean(holdingJson, "isGeneralAvailable"));
         // The general is optional; its talents and skills both go through
         // createSkillsAndTalentsItem, by way of TalentAdapter and SkillAdapter, which hold this
         // parser.
         JsonObject generalJson = JsonHelpers.getObject(holdingJson, "general");
         SpyReportEntity.General general;
         if(generalJson == null) {
            general = null;
         } else {
            general = new SpyReportEntity.General();
            general.setName(JsonHelpers.getString(generalJson, "name"));
            general.setImgPath(JsonHelpers.getString(generalJson, "img"));
            general.setBaby(JsonHelpers.getBoolean(generalJson, "isBaby"));
            general.setLevel(JsonHelpers.getInt(generalJson, "level"));
            general.setTalents(JsonHelpers.getArray(generalJson, "talents", new TalentAdapter(this), SpyReportEntity.SkillsAndTalentsItem.class));
            general.setSkills(JsonHelpers.getArray(generalJson, "skills", new SkillAdapter(this), SpyReportEntity.SkillsAndTalentsItem.class));
            general.setExiled(JsonHelpers.getBoolean(generalJson, "isExiled"));
            general.setRarity(JsonHelpers.getString(generalJson, "rarity"));
         }

         holding.setGeneral(general);
         JsonObject resourcesJson = JsonHelpers.getObject(holdingJson, "resources");
         SpyReportEntity.Resources resources;
         if(resourcesJson == null) {
            resources = null;
         } else {
            resources = new SpyReportEntity.Resources();
            // Wood, iron, stone and gold are read as longs while population is an int, so resource
            // amounts beyond the int range still fit.
            resources.setWood(JsonHelpers.getLong(resourcesJson, "wood"));
            resources.setIron(JsonHelpers.getLong(resourcesJson, "iron"));
            resources.setStone(JsonHelpers.getLong(resourcesJson, "stone"));
            resources.setGold(JsonHelpers.getLong(resourcesJson, "gold"));
            resources.setPopulation(JsonHelpers.getInt(resourcesJson, "population"));
         }

         holding.setResources(resources);
         JsonObject facilitiesJson = JsonHelpers.getObject(holdingJson, "defensiveFacilities");
         SpyReportEntity.DefensiveFacilities facilities;
         if(facilitiesJson == null) {
            facilities = null;
         } else {
            facilities = new SpyReportEntity.DefensiveFacilities();
            facilities.setRampartLevel(JsonHelpers.getInt(facilitiesJson, "rampartLevel"));
            facilities.setMilitaryCampLevel(JsonHelpers.getInt(facilitiesJson, "militaryCampLevel"));
            facilities.setFieldFortificationLevel(JsonHelpers.getInt(facilitiesJson, "fieldFortificationLevel"));
            facilities.setCurtainWallLevel(JsonHelpers.getInt(facilitiesJson, "curtainWallLevel"));
            facilities.setMoatLevel(JsonHelpers.getInt(facilitiesJson, "moatLevel"));
            facilities.setTowersLevel(JsonHelpers.getInt(facilitiesJson, "towersLevel"));
         }

         holding.setDefensiveFacilities(facilities);
         holding.setHoldingType(JsonHelpers.getInt(holdingJson, "holdingType"));
         holding.setHoldingNumber(JsonHelpers.getInt(holdingJson, "holdingNumber"));
         // The garrison and field army readers are identical anonymous classes; each captures this
         // parser as SpyReportParser.this and turns one array element into an ArmyItem, so a
         // non-object element makes getAsJsonObject throw.
         holding.setGarrison(JsonHelpers.getArray(holdingJson, "garrison", new JsonHelpers.ElementReader() {
            @Override
            public final Serializable read(JsonElement element) {
               JsonObject armyJson = element.getAsJsonObject();
               return SpyReportParser.createArmyItem(SpyReportParser.this, armyJson);
            }
         }, SpyReportEntity.ArmyItem.class));
         holding.setFieldArmy(JsonHelpers.getArray(holdingJson, "fieldArmy", new JsonHelpers.ElementReader() {
            @Override
            public final Serializable read(JsonElement element) {
               JsonObject armyJson = element.getAsJsonObject();
               return SpyReportParser.createArmyItem(SpyReportParser.this, armyJson);
            }
         }, SpyReportEntity.ArmyItem.class));
         holding.setDistance(JsonHelpers.getInt(holdingJson, "distance"));
         holding.setChestCategoryId(JsonHelpers.getInt(holdingJson, "chestCategoryId"));
         return holding;
      }
   }
}
