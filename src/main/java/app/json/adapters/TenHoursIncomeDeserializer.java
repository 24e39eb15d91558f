/*
 * Builds a TenHoursIncomeEntity from a JSON object: top-level diamonds, taken flag and price, an
 * optional income block holding up to four resource bundles, and an activeUntil string.
 * parseResources is the shared helper that turns one named child object into a Resources bundle,
 * and createEntity calls it once per bundle.
 */
package app.json.adapters;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getObject;
import static json.JsonHelpers.getString;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;

public final class TenHoursIncomeDeserializer extends EntityDeserializer {

    /**
     * Returns null when fieldName has no object under jsonObject, so each bundle can be null on
     * its own; otherwise wood, stone, iron and gold are copied as ints.
     */
    public static TenHoursIncomeEntity.Resources parseResources(JsonObject jsonObject, String fieldName) {
        JsonObject resourcesObject = getObject(jsonObject, fieldName);
        if (resourcesObject == null) {
            return null;
        }
        TenHoursIncomeEntity.Resources resources = new TenHoursIncomeEntity.Resources();
        resources.setWood(getInt(resourcesObject, "wood"));
        resources.setStone(getInt(resourcesObject, "stone"));
        resources.setIron(getInt(resourcesObject, "iron"));
        resources.setGold(getInt(resourcesObject, "gold"));
        return resources;
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                         JsonDeserializationContext context) {
        final TenHoursIncomeEntity entity = new TenHoursIncomeEntity();
        entity.setAvailableDiamonds(getInt(jsonObject, "availableDiamonds"));
        entity.setIsTaken(getBoolean(jsonObject, "isTaken"));
        entity.setPrice(getInt(jsonObject, "price"));

        // income is set to null when absent; when present, its default, wood, iron and stone
        // children are parsed independently, so an income holding only default yields a default
        // bundle and null for the other three.
        TenHoursIncomeEntity.Income income = null;
        JsonObject incomeObject = getObject(jsonObject, "income");
        if (incomeObject != null) {
            income = new TenHoursIncomeEntity.Income();
            income.setDefaultObj(parseResources(incomeObject, "default"));
            income.setWoodObj(parseResources(incomeObject, "wood"));
            income.setIronObj(parseResources(incomeObject, "iron"));
            income.setStoneObj(parseResources(incomeObject, "stone"));
        }
        entity.setIncome(income);
        // activeUntil is stored as the raw string from the JSON, with no parsing here.
        entity.setActiveUntil(getString(jsonObject, "activeUntil"));
        return entity;
    }
}
