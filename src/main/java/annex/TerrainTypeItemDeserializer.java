/*
 * Reads one "terrainTypes" element for AnnexTerrainsEntityDeserializer into an
 * AnnexAnnexEntity.TerrainTypesItem holding a string id and a terrain name.
 */
package annex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;

public final class TerrainTypeItemDeserializer implements JsonHelpers.ElementReader {
    public final AnnexTerrainsEntityDeserializer parent;

    public TerrainTypeItemDeserializer(AnnexTerrainsEntityDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        AnnexAnnexEntity.TerrainTypesItem entity = new AnnexAnnexEntity.TerrainTypesItem();
        String s;
        // The id is read as a string here, whereas TerrainsItemDeserializer reads terrain ids as
        // int.
        s = JsonHelpers.getString(object, "id");
        entity.setId(s);
        s = JsonHelpers.getString(object, "terrainName");
        entity.setTerrainName(s);
        return entity;
    }
}
