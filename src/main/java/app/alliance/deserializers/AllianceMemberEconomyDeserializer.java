/*
 * Builds an AllianceMemberEconomyEntity from a flat JSON object that also holds four nested
 * objects: currentResources, incomePerHour, happiness and tax. Scalar fields are copied straight
 * through JsonHelpers. Each nested object becomes its own small holder class only when
 * JsonHelpers.getObject returns a non-null object; otherwise the matching setter receives null.
 * Callers must therefore null-check those four getters, while every plain int setter is called
 * with some getInt result.
 */
package app.alliance.deserializers;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberEconomyEntity;

public final class AllianceMemberEconomyDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        AllianceMemberEconomyEntity entity = new AllianceMemberEconomyEntity();
        entity.setTotalIncome(JsonHelpers.getInt(jsonObject, "totalIncome"));
        entity.setPopulationLostFromFarms(JsonHelpers.getInt(jsonObject, "populationLostFromFarms"));
        entity.setUserName(JsonHelpers.getString(jsonObject, "userName"));
        // When getObject returns null, resources stays null rather than becoming a holder of
        // zeroed amounts.
        JsonObject resourcesObject = JsonHelpers.getObject(jsonObject, "currentResources");
        AllianceMemberEconomyEntity.CurrentResources resources;
        if (resourcesObject == null) {
            resources = null;
        } else {
            resources = new AllianceMemberEconomyEntity.CurrentResources();
            resources.setWood(JsonHelpers.getInt(resourcesObject, "wood"));
            resources.setIron(JsonHelpers.getInt(resourcesObject, "iron"));
            resources.setStone(JsonHelpers.getInt(resourcesObject, "stone"));
            resources.setGold(JsonHelpers.getInt(resourcesObject, "gold"));
        }
        entity.setCurrentResources(resources);
        // Follows the same pattern as currentResources, with the same four resource keys, but
        // holds hourly income instead.
        JsonObject incomeObject = JsonHelpers.getObject(jsonObject, "incomePerHour");
        AllianceMemberEconomyEntity.IncomePerHour income;
        if (incomeObject == null) {
            income = null;
        } else {
            income = new AllianceMemberEconomyEntity.IncomePerHour();
            income.setWood(JsonHelpers.getInt(incomeObject, "wood"));
            income.setIron(JsonHelpers.getInt(incomeObject, "iron"));
            income.setStone(JsonHelpers.getInt(incomeObject, "stone"));
            income.setGold(JsonHelpers.getInt(incomeObject, "gold"));
        }
        entity.setIncomePerHour(income);
        entity.setEmpireUpkeep(JsonHelpers.getInt(jsonObject, "empireUpkeep"));
        entity.setFreePopulation(JsonHelpers.getInt(jsonObject, "freePopulation"));
        entity.setWorkers(JsonHelpers.getInt(jsonObject, "workers"));
        entity.setHomelessPopulation(JsonHelpers.getInt(jsonObject, "homelessPopulation"));
        entity.setPopulation(JsonHelpers.getInt(jsonObject, "population"));
        entity.setPopulationLimit(JsonHelpers.getInt(jsonObject, "populationLimit"));
        entity.setPopulationGrowth(JsonHelpers.getInt(jsonObject, "populationGrowth"));
        // Happiness mixes types: current is read with getDouble, so a value like 72.5 keeps its
        // fraction, while maximum goes through getInt.
        JsonObject happinessObject = JsonHelpers.getObject(jsonObject, "happiness");
        AllianceMemberEconomyEntity.Happiness happiness;
        if (happinessObject == null) {
            happiness = null;
        } else {
            happiness = new AllianceMemberEconomyEntity.Happiness();
            happiness.setCurrent(JsonHelpers.getDouble(happinessObject, "current"));
            happiness.setMaximum(JsonHelpers.getInt(happinessObject, "maximum"));
        }
        entity.setHappiness(happiness);
        // Tax pairs a name string with an int value. Both come from the nested tax object, not
        // from the top level.
        JsonObject taxObject = JsonHelpers.getObject(jsonObject, "tax");
        AllianceMemberEconomyEntity.Tax tax;
        if (taxObject == null) {
            tax = null;
        } else {
            tax = new AllianceMemberEconomyEntity.Tax();
            tax.setName(JsonHelpers.getString(taxObject, "name"));
            tax.setValue(JsonHelpers.getInt(taxObject, "value"));
        }
        entity.setTax(tax);
        // After the nested blocks, these three fields are read from the top-level object again.
        // Each setter reads its own key, so the order of these calls does not change the result.
        entity.setCollectability(JsonHelpers.getInt(jsonObject, "collectability"));
        entity.setUniversityLevel(JsonHelpers.getInt(jsonObject, "universityLevel"));
        entity.setArchitectureLevel(JsonHelpers.getInt(jsonObject, "architectureLevel"));
        return entity;
    }
}
