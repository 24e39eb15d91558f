/*
 * Builds a FoundTerrainsEntity whose only content is the "terrains" array, decoded by the Gson
 * context into the entity's nested item type.
 */
package app.json.found;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.found.FoundTerrainsEntity;

/**
 * Builds the found terrains reply from the keys named after its fields.
 */
public final class FoundTerrainsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        FoundTerrainsEntity entity = new FoundTerrainsEntity();
        // A reply without "terrains" passes null from json.get to deserializeAs, so the result
        // then depends on that helper.
        entity.setTerrains(JsonHelpers.deserializeAs(context, json.get("terrains"), FoundTerrainsEntity.TerrainsItem[].class));
        return entity;
    }
}
