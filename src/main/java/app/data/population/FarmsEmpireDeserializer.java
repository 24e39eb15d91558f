/*
 * Builds FarmsEmpireEntity from the single "holdings" member. The whole array goes to
 * deserializeAs with the Gson context and HoldingsItem[] as the target, so no per-element reader
 * is used.
 */
package app.data.population;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.FarmsEmpireEntity;

/**
 * Builds the farms empire reply from the keys named after its fields.
 */
public final class FarmsEmpireDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FarmsEmpireEntity entity = new FarmsEmpireEntity();
        // If "holdings" is absent, json.get yields null, and deserializeAs receives that null.
        entity.setHoldings(JsonHelpers.deserializeAs(context, json.get("holdings"), FarmsEmpireEntity.HoldingsItem[].class));
        return entity;
    }
}
