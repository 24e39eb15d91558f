/*
 * Reads one "terrainBonuses" element for AnnexTerrainsEntityDeserializer into an
 * AnnexAnnexEntity.TerrainBonusesItem. The keys match those of ProvinceBonusItemDeserializer, but
 * the target type differs, so the two readers cannot be swapped.
 */
package annex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexAnnexEntity;

public final class TerrainBonusItemDeserializer implements JsonHelpers.ElementReader {
    public final AnnexTerrainsEntityDeserializer parent;

    public TerrainBonusItemDeserializer(AnnexTerrainsEntityDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // An element that is not a JSON object makes getAsJsonObject throw IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        AnnexAnnexEntity.TerrainBonusesItem entity = new AnnexAnnexEntity.TerrainBonusesItem();
        String s;
        s = JsonHelpers.getString(object, "text");
        entity.setText(s);
        s = JsonHelpers.getString(object, "value");
        entity.setValue(s);
        boolean b;
        b = JsonHelpers.getBoolean(object, "isContributing");
        entity.setContributing(b);
        return entity;
    }
}
