/*
 * Builds the current population entity from flat population counts, an optional item bonus, an
 * optional boss bonus and a max-level flag. Each bonus object is created only when its key exists
 * in the JSON. When a key is absent, the matching setter is not called, so the entity keeps
 * whatever default it holds for that field.
 */
package population;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesCurrentEntity;

public final class HousesCurrentParser extends EntityDeserializer
{
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context)
    {
        HousesCurrentEntity entity = new HousesCurrentEntity();
        entity.setPopulation(JsonHelpers.getInt(json, "population"));
        entity.setPopulationLimit(JsonHelpers.getInt(json, "populationLimit"));
        entity.setCurrentPopulation(JsonHelpers.getInt(json, "currentPopulation"));
        entity.setHomelessPopulation(JsonHelpers.getInt(json, "homelessPopulation"));
        entity.setPopulationFromMigration(JsonHelpers.getInt(json, "populationFromMigration"));
        entity.setPopulationGrowthPerHour(JsonHelpers.getInt(json, "populationGrowthPerHour"));
        entity.setReachingLimitAfter(JsonHelpers.getString(json, "reachingLimitAfter"));
        // asMap gives a Map view of the object's members, so containsKey here is a plain
        // key-presence test.
        Map<String, JsonElement> members = json.asMap();
        if (members.containsKey("itemBonus"))
        {
            // The bonus object is read only after the key check passes. Its percent and its time
            // left are both read as int.
            JsonObject itemBonusObj = JsonHelpers.getObject(json, "itemBonus");
            HousesCurrentEntity.ItemBonus itemBonus = new HousesCurrentEntity.ItemBonus();
            itemBonus.setItemBonusPercent(JsonHelpers.getInt(itemBonusObj, "itemBonusPercent"));
            itemBonus.setItemBonusTimeLeft(JsonHelpers.getInt(itemBonusObj, "itemBonusTimeLeft"));
            entity.setItemBonus(itemBonus);
        }

        // The boss bonus follows the same pattern independently, so either bonus can be present
        // without the other.
        if (members.containsKey("bossBonus"))
        {
            JsonObject bossBonusObj = JsonHelpers.getObject(json, "bossBonus");
            HousesCurrentEntity.BossBonus bossBonus = new HousesCurrentEntity.BossBonus();
            bossBonus.setBossBonusPercent(JsonHelpers.getInt(bossBonusObj, "bossBonusPercent"));
            bossBonus.setBossBonusTimeLeft(JsonHelpers.getInt(bossBonusObj, "bossBonusTimeLeft"));
            entity.setBossBonus(bossBonus);
        }

        // The JSON key is isMaxLevel, while the setter is setMaxLevel.
        entity.setMaxLevel(JsonHelpers.getBoolean(json, "isMaxLevel"));
        return entity;
    }
}
