/*
 * Fills a FoundColonyEntity from one JSON object. Strings, ints and one boolean come straight from
 * their keys through JsonHelpers. The required resources, special resource and terrain bonus
 * structures go through the Gson context. The type argument is ignored, and the class holds no
 * fields, so nothing carries over between calls.
 */
package app.json.found;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundColonyEntity;

/**
 * Builds the found colony reply from the keys named after its fields.
 */
public final class FoundColonyDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FoundColonyEntity entity = new FoundColonyEntity();
        // modifierId is read as a string here, whereas the commersial point deserializer reads the
        // same key as an int.
        entity.setModifierId(JsonHelpers.getString(json, "modifierId"));
        entity.setRequiredFreePopulation(JsonHelpers.getInt(json, "requiredFreePopulation"));
        entity.setRequiredResources(JsonHelpers.deserializeAs(context, json.get("requiredResources"), FoundColonyEntity.RequiredResources.class));
        entity.setSpecialResource(JsonHelpers.deserializeAs(context, json.get("specialResource"), FoundColonyEntity.SpecialResource.class));
        // Terrain bonuses arrive as a JSON array and are decoded to an array of the entity's
        // nested item type, while the two values above are single objects.
        entity.setTerrainBonuses(JsonHelpers.deserializeAs(context, json.get("terrainBonuses"), FoundColonyEntity.TerrainBonusesItem[].class));
        entity.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        entity.setTravelTime(JsonHelpers.getInt(json, "travelTime"));
        entity.setDistance(JsonHelpers.getInt(json, "distance"));
        entity.setFoundationTime(JsonHelpers.getInt(json, "foundationTime"));
        entity.setFreePopulation(JsonHelpers.getInt(json, "freePopulation"));
        entity.setFromDistance(JsonHelpers.getInt(json, "fromDistance"));
        entity.setHasSpecialResourceBonus(JsonHelpers.getBoolean(json, "hasSpecialResourceBonus"));
        return entity;
    }
}
