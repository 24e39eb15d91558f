/*
 * Builds a DestroyColonyEntity from a JSON object through the EntityDeserializer createEntity
 * hook. Scalar fields are copied straight across and the optional specialResource object is mapped
 * inline. The terrainBonuses and governorBonuses arrays are read item by item by
 * TerrainBonusesItemDeserializer and GovernorBonusesItemDeserializer, each given this instance as
 * owner. Each setter reads its own key, so reordering them changes nothing.
 */
package destroyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;

public final class DestroyColonyDeserializer extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext deserializationContext) {
        DestroyColonyEntity destroyColonyEntity = new DestroyColonyEntity();
        // hasSpecialResourceBonus is read on its own; nothing here ties the flag to whether the
        // specialResource object is present.
        destroyColonyEntity.setHasSpecialResourceBonus(JsonHelpers.getBoolean(json, "hasSpecialResourceBonus"));
        // specialResource may be absent. When getObject gives null, the entity's specialResource
        // is set to null rather than to an empty object, so readers of the entity must check for
        // null.
        JsonObject object = JsonHelpers.getObject(json, "specialResource");
        DestroyColonyEntity.SpecialResource specialResource2 = object == null ? null : new DestroyColonyEntity.SpecialResource();
        if (specialResource2 != null) {
            specialResource2.setName(JsonHelpers.getString(object, "name"));
            specialResource2.setDescription(JsonHelpers.getString(object, "description"));
            specialResource2.setSpecialResourceNameId(JsonHelpers.getInt(object, "specialResourceNameId"));
        }
        destroyColonyEntity.setSpecialResource(specialResource2);
        destroyColonyEntity.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        destroyColonyEntity.setTerrainBonuses(JsonHelpers.getArray(json, "terrainBonuses", new TerrainBonusesItemDeserializer(this), DestroyColonyEntity.TerrainBonusesItem.class));
        destroyColonyEntity.setGovernorBonuses(JsonHelpers.getArray(json, "governorBonuses", new GovernorBonusesItemDeserializer(this), DestroyColonyEntity.GovernorBonusesItem.class));
        destroyColonyEntity.setDistance(JsonHelpers.getInt(json, "distance"));
        destroyColonyEntity.setPoints(JsonHelpers.getInt(json, "points"));
        destroyColonyEntity.setPopulationToReturn(JsonHelpers.getInt(json, "populationToReturn"));
        destroyColonyEntity.setReturnPopulationTo(JsonHelpers.getString(json, "returnPopulationTo"));
        destroyColonyEntity.setTravelTime(JsonHelpers.getInt(json, "travelTime"));
        destroyColonyEntity.setDestroyId(JsonHelpers.getInt(json, "destroyId"));
        destroyColonyEntity.setDestroyInfo(JsonHelpers.getString(json, "destroyInfo"));
        return destroyColonyEntity;
    }
}
