/*
 * Fills a FoundCommersialPointEntity from one JSON object. Timing, distance and ids are read as
 * ints and the terrain type as a string. The required resources, special resource and terrain
 * bonus array are delegated to the Gson context. Each call returns a fresh entity, and the type
 * argument is unused.
 */
package app.json.found;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundCommersialPointEntity;

/**
 * Builds the found commersial point reply from the keys named after its fields.
 */
public final class FoundCommersialPointDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FoundCommersialPointEntity entity = new FoundCommersialPointEntity();
        entity.setTravelTime(JsonHelpers.getInt(json, "travelTime"));
        entity.setDistance(JsonHelpers.getInt(json, "distance"));
        entity.setFoundationTime(JsonHelpers.getInt(json, "foundationTime"));
        // modifierId is an int in this reply, unlike the string that the colony deserializer reads
        // for the same key.
        entity.setModifierId(JsonHelpers.getInt(json, "modifierId"));
        entity.setRequiredResources(JsonHelpers.deserializeAs(context, json.get("requiredResources"), FoundCommersialPointEntity.RequiredResources.class));
        entity.setSpecialResource(JsonHelpers.deserializeAs(context, json.get("specialResource"), FoundCommersialPointEntity.SpecialResource.class));
        entity.setTerrainBonuses(JsonHelpers.deserializeAs(context, json.get("terrainBonuses"), FoundCommersialPointEntity.TerrainBonusesItem[].class));
        // The terrain comes both as a numeric id and as a type string, and the two are read
        // separately with no check that they agree.
        entity.setTerrainId(JsonHelpers.getInt(json, "terrainId"));
        entity.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        return entity;
    }
}
