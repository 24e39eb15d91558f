/*
 * Maps a farms reply onto FarmsCurrentEntity field by field. Integer and boolean values come from
 * JsonHelpers getters keyed by name, while the two nested bonus objects go to deserializeAs with
 * the Gson context and their entity classes. Each setter reads its own key, so the order of the
 * lines does not change the result.
 */
package app.data.population;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsCurrentEntity;

/**
 * Builds the farms current reply from the keys named after its fields.
 */
public final class FarmsCurrentDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FarmsCurrentEntity entity = new FarmsCurrentEntity();
        entity.setImportExport(JsonHelpers.getInt(json, "importExport"));
        // The JSON key carries the "is" prefix that the setter name drops.
        entity.setMaxLevel(JsonHelpers.getBoolean(json, "isMaxLevel"));
        // JsonObject.get returns null when "itemBonus" is absent, and that null is passed on
        // unchanged to deserializeAs.
        entity.setItemBonus(JsonHelpers.deserializeAs(context, json.get("itemBonus"), FarmsCurrentEntity.ItemBonus.class));
        entity.setMaximumPossiblePopulation(JsonHelpers.getInt(json, "maximumPossiblePopulation"));
        entity.setPopulationFromMigration(JsonHelpers.getInt(json, "populationFromMigration"));
        entity.setPopulationGrowthPerHour(JsonHelpers.getInt(json, "populationGrowthPerHour"));
        entity.setPopulationLossesPerHour(JsonHelpers.getInt(json, "populationLossesPerHour"));
        entity.setTotalCapacity(JsonHelpers.getInt(json, "totalCapacity"));
        entity.setTotalGrowthPerHour(JsonHelpers.getInt(json, "totalGrowthPerHour"));
        // Like itemBonus, bossBonus is read through deserializeAs with the context rather than a
        // JsonHelpers getter.
        entity.setBossBonus(JsonHelpers.deserializeAs(context, json.get("bossBonus"), FarmsCurrentEntity.BossBonus.class));
        entity.setCapacity(JsonHelpers.getInt(json, "capacity"));
        entity.setCurrentPopulation(JsonHelpers.getInt(json, "currentPopulation"));
        return entity;
    }
}
