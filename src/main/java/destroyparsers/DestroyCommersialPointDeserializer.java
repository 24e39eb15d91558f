/*
 * Builds a DestroyCommersialPointEntity from a JSON object through the EntityDeserializer
 * createEntity hook. It has the same shape as the colony parser but reads no governor bonuses,
 * population return or travel time. Scalars are copied, the optional specialResource object is
 * mapped inline, and terrainBonuses items are read by CommersialPointTerrainBonusesDeserializer
 * with this instance as owner.
 */
package destroyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;

public final class DestroyCommersialPointDeserializer extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext deserializationContext) {
        DestroyCommersialPointEntity destroyCommersialPointEntity = new DestroyCommersialPointEntity();
        // The boolean key is hasSpecialTerrainBonus, read independently of the specialResource
        // object below.
        destroyCommersialPointEntity.setHasSpecialTerrainBonus(JsonHelpers.getBoolean(json, "hasSpecialTerrainBonus"));
        JsonObject object = JsonHelpers.getObject(json, "specialResource");
        // A missing specialResource leaves the entity's field null rather than an empty
        // SpecialResource.
        DestroyCommersialPointEntity.SpecialResource specialResource2 = object == null ? null : new DestroyCommersialPointEntity.SpecialResource();
        if (specialResource2 != null) {
            specialResource2.setName(JsonHelpers.getString(object, "name"));
            specialResource2.setDescription(JsonHelpers.getString(object, "description"));
            specialResource2.setSpecialResourceNameId(JsonHelpers.getInt(object, "specialResourceNameId"));
        }
        destroyCommersialPointEntity.setSpecialResource(specialResource2);
        destroyCommersialPointEntity.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        // The cast to TerrainBonusesItem[] holds only if getArray's result has that runtime array
        // type; otherwise a ClassCastException is thrown here.
        destroyCommersialPointEntity.setTerrainBonuses((DestroyCommersialPointEntity.TerrainBonusesItem[]) JsonHelpers.getArray(json, "terrainBonuses", new CommersialPointTerrainBonusesDeserializer(this), DestroyCommersialPointEntity.TerrainBonusesItem.class));
        destroyCommersialPointEntity.setDistance(JsonHelpers.getInt(json, "distance"));
        destroyCommersialPointEntity.setPoints(JsonHelpers.getInt(json, "points"));
        destroyCommersialPointEntity.setDestroyId(JsonHelpers.getInt(json, "destroyId"));
        destroyCommersialPointEntity.setDestroyInfo(JsonHelpers.getString(json, "destroyInfo"));
        return destroyCommersialPointEntity;
    }
}
