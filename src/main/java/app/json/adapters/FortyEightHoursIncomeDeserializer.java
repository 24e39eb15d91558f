/*
 * Gson entity deserializer that fills a FortyEightHoursIncomeEntity through its setters, one JSON
 * key per setter.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.FortyEightHoursIncomeEntity;
import org.pelrirel.android.v6.mvc.entity.premium.TenHoursIncomeEntity;

/**
 * Builds the forty eight hours income reply from the keys named after its fields.
 */
public final class FortyEightHoursIncomeDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FortyEightHoursIncomeEntity entity = new FortyEightHoursIncomeEntity();
        entity.setActiveUntil(JsonHelpers.getString(json, "activeUntil"));
        entity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        // income reuses the TenHoursIncomeEntity.Resources type and is deserialized through the
        // context, not read field by field.
        entity.setIncome(JsonHelpers.deserializeAs(context, json.get("income"), TenHoursIncomeEntity.Resources.class));
        // The JSON key is isTaken, while the setter drops the is prefix.
        entity.setTaken(JsonHelpers.getBoolean(json, "isTaken"));
        entity.setPrice(JsonHelpers.getInt(json, "price"));
        return entity;
    }
}
