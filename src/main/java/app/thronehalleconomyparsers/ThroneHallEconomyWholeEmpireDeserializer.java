/*
 * Builds a ThroneHallEconomyWholeEmpireEntity from empire-wide economy JSON, with the same
 * null-tolerant nesting as the current-holding parser. Each nested object is built only when
 * JsonHelpers.getObject finds it and is otherwise stored as null. The field sets differ, and
 * parsing stops after happiness, so there are no terrain, skill bonus or colony fields here.
 */
package app.thronehalleconomyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyWholeEmpireEntity;

public final class ThroneHallEconomyWholeEmpireDeserializer extends EntityDeserializer {

    /**
     * Only the json object is read; type and context are unused.
     */
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        ThroneHallEconomyWholeEmpireEntity entity = new ThroneHallEconomyWholeEmpireEntity();
        // Efficiency is an int; the resource amounts below are longs.
        entity.setEfficiency(JsonHelpers.getInt(json, "efficiency"));
        JsonObject resourcesObject = JsonHelpers.getObject(json, "resources");
        ThroneHallEconomyWholeEmpireEntity.Resources resources;
        // Without a resources object all four resources stay null; with one, each resource is
        // tested separately.
        if (resourcesObject == null) {
            resources = null;
        } else {
            resources = new ThroneHallEconomyWholeEmpireEntity.Resources();
            JsonObject woodObject = JsonHelpers.getObject(resourcesObject, "wood");
            ThroneHallEconomyWholeEmpireEntity.Resources.Wood wood;
            if (woodObject == null) {
                wood = null;
            } else {
                wood = new ThroneHallEconomyWholeEmpireEntity.Resources.Wood();
                // Wood, iron and stone each read four long fields: available, alliance tax, total
                // income and special resource bonus, with no capacity or production bonus as in
                // the holding parser.
                wood.setAvailable(JsonHelpers.getLong(woodObject, "available"));
                wood.setAllianceTax(JsonHelpers.getLong(woodObject, "allianceTax"));
                wood.setTotalIncome(JsonHelpers.getLong(woodObject, "totalIncome"));
                wood.setSpecialResourceBonus(JsonHelpers.getLong(woodObject, "specialResourceBonus"));
            }
            resources.setWood(wood);
            JsonObject ironObject = JsonHelpers.getObject(resourcesObject, "iron");
            ThroneHallEconomyWholeEmpireEntity.Resources.Iron iron;
            if (ironObject == null) {
                iron = null;
            } else {
                iron = new ThroneHallEconomyWholeEmpireEntity.Resources.Iron();
                // Same four fields as wood, read from the iron key.
                iron.setAvailable(JsonHelpers.getLong(ironObject, "available"));
                iron.setAllianceTax(JsonHelpers.getLong(ironObject, "allianceTax"));
                iron.setTotalIncome(JsonHelpers.getLong(ironObject, "totalIncome"));
                iron.setSpecialResourceBonus(JsonHelpers.getLong(ironObject, "specialResourceBonus"));
            }
            resources.setIron(iron);
            JsonObject stoneObject = JsonHelpers.getObject(resourcesObject, "stone");
            ThroneHallEconomyWholeEmpireEntity.Resources.Stone stone;
            if (stoneObject == null) {
                stone = null;
            } else {
                stone = new ThroneHallEconomyWholeEmpireEntity.Resources.Stone();
                // Same four fields as wood, read from the stone key.
                stone.setAvailable(JsonHelpers.getLong(stoneObject, "available"));
                stone.setAllianceTax(JsonHelpers.getLong(stoneObject, "allianceTax"));
                stone.setTotalIncome(JsonHelpers.getLong(stoneObject, "totalIncome"));
                stone.setSpecialResourceBonus(JsonHelpers.getLong(stoneObject, "specialResourceBonus"));
            }
            resources.setStone(stone);
            JsonObject goldObject = JsonHelpers.getObject(resourcesObject, "gold");
            ThroneHallEconomyWholeEmpireEntity.Resources.Gold gold;
            if (goldObject == null) {
                gold = null;
            } else {
                gold = new ThroneHallEconomyWholeEmpireEntity.Resources.Gold();
                // Gold keeps capacity and tax income and, unlike the holding version, also reads
                // total income.
                gold.setAvailable(JsonHelpers.getLong(goldObject, "available"));
                gold.setCapacity(JsonHelpers.getLong(goldObject, "capacity"));
                gold.setTaxIncome(JsonHelpers.getLong(goldObject, "taxIncome"));
                gold.setTotalIncome(JsonHelpers.getLong(goldObject, "totalIncome"));
                ThroneHallEconomyWholeEmpireEntity.Resources.Gold.Additional additional;
                // The additional breakdown holds eight int figures, among them special resource
                // gold, trade income and loan payment in place of the holding's skill entries. It
                // is null when absent while gold is kept.
                JsonObject additionalObject = JsonHelpers.getObject(goldObject, "additional");
                if (additionalObject == null) {
                    additional = null;
                } else {
                    additional = new ThroneHallEconomyWholeEmpireEntity.Resources.Gold.Additional();
                    additional.setSpecialResourceGold(JsonHelpers.getInt(additionalObject, "specialResourceGold"));
                    additional.setSpecialResourceForTrade(JsonHelpers.getInt(additionalObject, "specialResourceForTrade"));
                    additional.setTradeIncome(JsonHelpers.getInt(additionalObject, "tradeIncome"));
                    additional.setAllianceTax(JsonHelpers.getInt(additionalObject, "allianceTax"));
                    additional.setLoanPayment(JsonHelpers.getInt(additionalObject, "loanPayment"));
                    additional.setMilitaryEconomistSkill(JsonHelpers.getInt(additionalObject, "militaryEconomistSkill"));
                    additional.setArmyUpkeep(JsonHelpers.getInt(additionalObject, "armyUpkeep"));
                    additional.setArmyOnMissionUpkeep(JsonHelpers.getInt(additionalObject, "armyOnMissionUpkeep"));
                }
                gold.setAdditional(additional);
            }
            resources.setGold(gold);
        }
        // Resources, population and happiness are set even when null, and each block is parsed
        // regardless of the others.
        entity.setResources(resources);
        ThroneHallEconomyWholeEmpireEntity.Population population;
        JsonObject populationObject = JsonHelpers.getObject(json, "population");
        if (populationObject == null) {
            population = null;
        } else {
            population = new ThroneHallEconomyWholeEmpireEntity.Population();
            // Population reads the same five int fields as the holding parser.
            population.setCount(JsonHelpers.getInt(populationObject, "count"));
            population.setGrowth(JsonHelpers.getInt(populationObject, "growth"));
            population.setLimit(JsonHelpers.getInt(populationObject, "limit"));
            population.setHomeless(JsonHelpers.getInt(populationObject, "homeless"));
            population.setLostFromFarms(JsonHelpers.getInt(populationObject, "lostFromFarms"));
        }
        entity.setPopulation(population);
        ThroneHallEconomyWholeEmpireEntity.HappinessInfo happinessInfo;
        JsonObject happinessInfoObject = JsonHelpers.getObject(json, "happinessInfo");
        if (happinessInfoObject == null) {
            happinessInfo = null;
        } else {
            happinessInfo = new ThroneHallEconomyWholeEmpireEntity.HappinessInfo();
            // Current happiness is a double and the maximum an int, so a value such as 63.5 of 100
            // keeps its fraction.
            happinessInfo.setCurrent(JsonHelpers.getDouble(happinessInfoObject, "current"));
            happinessInfo.setMax(JsonHelpers.getInt(happinessInfoObject, "max"));
        }
        entity.setHappinessInfo(happinessInfo);
        // Nothing past happiness is read, so any other top-level keys are ignored.
        return entity;
    }
}
