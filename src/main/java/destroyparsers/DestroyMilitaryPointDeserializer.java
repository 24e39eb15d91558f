/*
 * Builds a DestroyMilitaryPointEntity from a JSON object through the EntityDeserializer
 * createEntity hook. It copies terrain type, distance, points, destroyId and destroyInfo, and
 * reads the terrainBonuses array through MilitaryPointTerrainBonusesDeserializer. Unlike the
 * colony and commercial point parsers, it reads no specialResource object and no bonus flag.
 */
package destroyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;

public final class DestroyMilitaryPointDeserializer extends EntityDeserializer {
    @Override // json.EntityDeserializer
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext deserializationContext) {
        DestroyMilitaryPointEntity destroyMilitaryPointEntity = new DestroyMilitaryPointEntity();
        destroyMilitaryPointEntity.setTerrainType(JsonHelpers.getString(json, "terrainType"));
        // Each array element is built by a new MilitaryPointTerrainBonusesDeserializer owned by
        // this instance. The cast needs getArray to return an actual TerrainBonusesItem[].
        destroyMilitaryPointEntity.setTerrainBonuses((DestroyMilitaryPointEntity.TerrainBonusesItem[]) JsonHelpers.getArray(json, "terrainBonuses", new MilitaryPointTerrainBonusesDeserializer(this), DestroyMilitaryPointEntity.TerrainBonusesItem.class));
        destroyMilitaryPointEntity.setDistance(JsonHelpers.getInt(json, "distance"));
        destroyMilitaryPointEntity.setPoints(JsonHelpers.getInt(json, "points"));
        destroyMilitaryPointEntity.setDestroyId(JsonHelpers.getInt(json, "destroyId"));
        destroyMilitaryPointEntity.setDestroyInfo(JsonHelpers.getString(json, "destroyInfo"));
        return destroyMilitaryPointEntity;
    }
}
