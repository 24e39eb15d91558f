/*
 * Reads the "hasModifiers" and "hasNPC" flags and two arrays into an AnnexAnnexEntity.
 * "terrainTypes" is parsed by TerrainTypeItemDeserializer into id and name pairs. "terrainBonuses"
 * is parsed by TerrainBonusItemDeserializer into text, a value and a contributing flag.
 */
package annex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;

public final class AnnexTerrainsEntityDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        AnnexAnnexEntity entity = new AnnexAnnexEntity();
        boolean b;
        b = JsonHelpers.getBoolean(object, "hasModifiers");
        entity.setHasModifiers(b);
        b = JsonHelpers.getBoolean(object, "hasNPC");
        entity.setHasNPC(b);
        Object[] arr;
        TerrainTypeItemDeserializer deserializer = new TerrainTypeItemDeserializer(this);
        // The arr variable serves both arrays, so each result is cast and stored before arr is
        // reassigned by the next getArray call.
        arr = JsonHelpers.getArray(object, "terrainTypes", deserializer, AnnexAnnexEntity.TerrainTypesItem.class);
        entity.setTerrainTypes((AnnexAnnexEntity.TerrainTypesItem[]) arr);
        TerrainBonusItemDeserializer deserializer2 = new TerrainBonusItemDeserializer(this);
        arr = JsonHelpers.getArray(object, "terrainBonuses", deserializer2, AnnexAnnexEntity.TerrainBonusesItem.class);
        entity.setTerrainBonuses((AnnexAnnexEntity.TerrainBonusesItem[]) arr);
        return entity;
    }
}
