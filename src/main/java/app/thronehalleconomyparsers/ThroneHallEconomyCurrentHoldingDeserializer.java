/*
 * Builds a ThroneHallEconomyCurrentHoldingEntity from one holding's economy JSON, read through
 * JsonHelpers. The nested objects are resources, each of wood, iron, stone and gold, gold's
 * additional breakdown, population and happiness. Each is built only when JsonHelpers.getObject
 * returns an object; otherwise the matching property is set to null, so consumers must expect
 * nulls at every nesting level. Scalar fields, the two item arrays and the colony flags are then
 * copied from the top level.
 */
package app.thronehalleconomyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity;

public final class ThroneHallEconomyCurrentHoldingDeserializer extends EntityDeserializer {

    /**
     * The type and context parameters are unused; all data comes from the json object.
     */
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        ThroneHallEconomyCurrentHoldingEntity entity = new ThroneHallEconomyCurrentHoldingEntity();
        // Efficiency is read as an int, while the resource amounts below are read as longs.
        entity.setEfficiency(JsonHelpers.getInt(json, "efficiency"));
        JsonObject resourcesObject = JsonHelpers.getObject(json, "resources");
        ThroneHallEconomyCurrentHoldingEntity.Resources resources;
        // A missing resources object leaves every resource null, not just one. When it is present,
        // each of the four resources is checked on its own, so the entity can carry wood but no
        // iron.
        if (resourcesObject == null) {
            resources = null;
        } else {
            resources = new ThroneHallEconomyCurrentHoldingEntity.Resources();
            JsonObject woodObject = JsonHelpers.getObject(resourcesObject, "wood");
            ThroneHallEconomyCurrentHoldingEntity.Resources.Wood wood;
            if (woodObject == null) {
                wood = null;
            } else {
                wood = new ThroneHallEconomyCurrentHoldingEntity.Resources.Wood();
                // Wood, iron and stone share the same five long fields: available, capacity,
                // alliance tax, total income and production bonus.
                wood.setAvailable(JsonHelpers.getLong(woodObject, "available"));
                wood.setCapacity(JsonHelpers.getLong(woodObject, "capacity"));
                wood.setAllianceTax(JsonHelpers.getLong(woodObject, "allianceTax"));
                wood.setTotalIncome(JsonHelpers.getLong(woodObject, "totalIncome"));
                wood.setProductionBonus(JsonHelpers.getLong(woodObject, "productionBonus"));
            }
            resources.setWood(wood);
            // Same shape as wood, read from the iron key.
            JsonObject ironObject = JsonHelpers.getObject(resourcesObject, "iron");
            ThroneHallEconomyCurrentHoldingEntity.Resources.Iron iron;
            if (ironObject == null) {
                iron = null;
            } else {
                iron = new ThroneHallEconomyCurrentHoldingEntity.Resources.Iron();
                iron.setAvailable(JsonHelpers.getLong(ironObject, "available"));
                iron.setCapacity(JsonHelpers.getLong(ironObject, "capacity"));
                iron.setAllianceTax(JsonHelpers.getLong(ironObject, "allianceTax"));
                iron.setTotalIncome(JsonHelpers.getLong(ironObject, "totalIncome"));
                iron.setProductionBonus(JsonHelpers.getLong(ironObject, "productionBonus"));
            }
            resources.setIron(iron);
            // Same shape as wood, read from the stone key.
            JsonObject stoneObject = JsonHelpers.getObject(resourcesObject, "stone");
            ThroneHallEconomyCurrentHoldingEntity.Resources.Stone stone;
            if (stoneObject == null) {
                stone = null;
            } else {
                stone = new ThroneHallEconomyCurrentHoldingEntity.Resources.Stone();
                stone.setAvailable(JsonHelpers.getLong(stoneObject, "available"));
                stone.setCapacity(JsonHelpers.getLong(stoneObject, "capacity"));
                stone.setAllianceTax(JsonHelpers.getLong(stoneObject, "allianceTax"));
                stone.setTotalIncome(JsonHelpers.getLong(stoneObject, "totalIncome"));
                stone.setProductionBonus(JsonHelpers.getLong(stoneObject, "productionBonus"));
            }
            resources.setStone(stone);
            // Gold differs from the other resources: it has tax income in place of alliance tax,
            // total income and production bonus, plus an optional additional breakdown.
            JsonObject goldObject = JsonHelpers.getObject(resourcesObject, "gold");
            ThroneHallEconomyCurrentHoldingEntity.Resources.Gold gold;
            if (goldObject == null) {
                gold = null;
            } else {
                gold = new ThroneHallEconomyCurrentHoldingEntity.Resources.Gold();
                gold.setAvailable(JsonHelpers.getLong(goldObject, "available"));
                gold.setCapacity(JsonHelpers.getLong(goldObject, "capacity"));
                gold.setTaxIncome(JsonHelpers.getLong(goldObject, "taxIncome"));
                ThroneHallEconomyCurrentHoldingEntity.Resources.Gold.Additional additional;
                // The breakdown's eight figures are read as ints, unlike gold's long totals; a
                // missing additional object leaves the breakdown null while gold itself is kept.
                JsonObject additionalObject = JsonHelpers.getObject(goldObject, "additional");
                if (additionalObject == null) {
                    additional = null;
                } else {
                    additional = new ThroneHallEconomyCurrentHoldingEntity.Resources.Gold.Additional();
                    additional.setTaxCollectorSkill(JsonHelpers.getInt(additionalObject, "taxCollectorSkill"));
                    additional.setTradePotential(JsonHelpers.getInt(additionalObject, "tradePotential"));
                    additional.setSpecialResourceForTrade(JsonHelpers.getInt(additionalObject, "specialResourceForTrade"));
                    additional.setMasterOfTradeSkill(JsonHelpers.getInt(additionalObject, "masterOfTradeSkill"));
                    additional.setAllianceTax(JsonHelpers.getInt(additionalObject, "allianceTax"));
                    additional.setMilitaryEconomistSkill(JsonHelpers.getInt(additionalObject, "militaryEconomistSkill"));
                    additional.setArmyUpkeep(JsonHelpers.getInt(additionalObject, "armyUpkeep"));
                    additional.setArmyOnMissionUpkeep(JsonHelpers.getInt(additionalObject, "armyOnMissionUpkeep"));
                }
                gold.setAdditional(additional);
            }
            resources.setGold(gold);
        }
        // Resources, population and happiness are each set even when null, so the three blocks are
        // independent and a missing one does not stop the others.
        entity.setResources(resources);
        ThroneHallEconomyCurrentHoldingEntity.Population population;
        JsonObject populationObject = JsonHelpers.getObject(json, "population");
        if (populationObject == null) {
            population = null;
        } else {
            population = new ThroneHallEconomyCurrentHoldingEntity.Population();
            population.setCount(JsonHelpers.getInt(populationObject, "count"));
            population.setGrowth(JsonHelpers.getInt(populationObject, "growth"));
            population.setLimit(JsonHelpers.getInt(populationObject, "limit"));
            population.setHomeless(JsonHelpers.getInt(populationObject, "homeless"));
            population.setLostFromFarms(JsonHelpers.getInt(populationObject, "lostFromFarms"));
        }
        entity.setPopulation(population);
        ThroneHallEconomyCurrentHoldingEntity.HappinessInfo happinessInfo;
        JsonObject happinessInfoObject = JsonHelpers.getObject(json, "happinessInfo");
        if (happinessInfoObject == null) {
            happinessInfo = null;
        } else {
            happinessInfo = new ThroneHallEconomyCurrentHoldingEntity.HappinessInfo();
            // Current happiness is read as a double while the maximum is an int, so current can
            // hold a fraction such as 42.5 against a max of 100.
            happinessInfo.setCurrent(JsonHelpers.getDouble(happinessInfoObject, "current"));
            happinessInfo.setMax(JsonHelpers.getInt(happinessInfoObject, "max"));
        }
        entity.setHappinessInfo(happinessInfo);
        // Terrain and special resource texts are copied as strings without parsing, the bonus
        // included.
        entity.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        entity.setSpecialResBonus(JsonHelpers.getString(json, "specialResBonus"));
        entity.setSpecialResName(JsonHelpers.getString(json, "specialResName"));
        // Each array helper call receives the key, an item deserializer built with this
        // deserializer, and the item class; the result is cast to the typed item array that the
        // setter expects.
        entity.setTerrainModifiers((ThroneHallEconomyCurrentHoldingEntity.TerrainModifiersItem[]) JsonHelpers.getArray(json, "terrainModifiers", new TerrainModifierDeserializer(this), ThroneHallEconomyCurrentHoldingEntity.TerrainModifiersItem.class));
        entity.setHoldingSkillBonuses((ThroneHallEconomyCurrentHoldingEntity.HoldingSkillBonusesItem[]) JsonHelpers.getArray(json, "holdingSkillBonuses", new HoldingSkillBonusDeserializer(this), ThroneHallEconomyCurrentHoldingEntity.HoldingSkillBonusesItem.class));
        // Colony fields: inColony and hasBoxedBonus are booleans, indestructibleColonyIn is an int
        // and boxedBonusValue is a string.
        entity.setInColony(JsonHelpers.getBoolean(json, "inColony"));
        entity.setIndestructibleColonyIn(JsonHelpers.getInt(json, "indestructibleColonyIn"));
        entity.setHasBoxedBonus(JsonHelpers.getBoolean(json, "hasBoxedBonus"));
        entity.setBoxedBonusValue(JsonHelpers.getString(json, "boxedBonusValue"));
        // The JSON key carries an is prefix that the setter name drops, so renaming either side
        // must keep the key string as it is.
        entity.setIndestructibleColony(JsonHelpers.getBoolean(json, "isIndestructibleColony"));
        return entity;
    }
}
