/*
 * Builds a FoundModifiersEntity holding the special terrain bonus array, decoded by the Gson
 * context, together with the terrain id those bonuses belong to.
 */
package app.json.found;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundModifiersEntity;

/**
 * Builds the found modifiers reply from the keys named after its fields.
 */
public final class FoundModifiersDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FoundModifiersEntity entity = new FoundModifiersEntity();
        entity.setSpecialTerrainBonuses(JsonHelpers.deserializeAs(context, json.get("specialTerrainBonuses"), FoundModifiersEntity.SpecialTerrainBonusesItem[].class));
        // terrainId is read as a string here, while the commersial and military point
        // deserializers read the same key as an int.
        entity.setTerrainId(JsonHelpers.getString(json, "terrainId"));
        return entity;
    }
}
