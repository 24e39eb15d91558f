/*
 * Fills a FoundMilitaryPointEntity from one JSON object. Distance, foundation time, terrain id and
 * travel time are read as ints and the terrain type as a string. The required resources and
 * terrain bonus array are decoded through the Gson context. Unlike the colony and commersial point
 * deserializers, this one reads no special resource and no modifier.
 */
package app.json.found;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundMilitaryPointEntity;

/**
 * Builds the found military point reply from the keys named after its fields.
 */
public final class FoundMilitaryPointDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FoundMilitaryPointEntity entity = new FoundMilitaryPointEntity();
        entity.setDistance(JsonHelpers.getInt(json, "distance"));
        entity.setFoundationTime(JsonHelpers.getInt(json, "foundationTime"));
        // The Gson context decodes this nested object with whatever adapter is registered for the
        // entity's own RequiredResources type.
        entity.setRequiredResources(JsonHelpers.deserializeAs(context, json.get("requiredResources"), FoundMilitaryPointEntity.RequiredResources.class));
        entity.setTerrainBonuses(JsonHelpers.deserializeAs(context, json.get("terrainBonuses"), FoundMilitaryPointEntity.TerrainBonusesItem[].class));
        entity.setTerrainId(JsonHelpers.getInt(json, "terrainId"));
        entity.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        entity.setTravelTime(JsonHelpers.getInt(json, "travelTime"));
        return entity;
    }
}
