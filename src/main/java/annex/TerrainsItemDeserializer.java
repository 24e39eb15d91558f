/*
 * Reads one "terrains" element for AnnexTerrainsDeserializer: the name, an int id, the modifier
 * flag and the modifier id. It then reads the nested "bonuses" array through
 * TerrainsBonusItemDeserializer.
 */
package annex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;

public final class TerrainsItemDeserializer implements JsonHelpers.ElementReader {
    public final AnnexTerrainsDeserializer parent;

    public TerrainsItemDeserializer(AnnexTerrainsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        // The bonus reader takes an AnnexTerrainsDeserializer rather than this item reader, so the
        // top-level parent is passed down.
        AnnexTerrainsDeserializer parent = this.parent;
        AnnexTerrainsEntity.TerrainsItem entity = new AnnexTerrainsEntity.TerrainsItem();
        String s;
        s = JsonHelpers.getString(object, "name");
        entity.setName(s);
        int i;
        i = JsonHelpers.getInt(object, "id");
        entity.setId(i);
        boolean b;
        b = JsonHelpers.getBoolean(object, "hasModifiers");
        entity.setHasModifiers(b);
        // modifierId is read whether or not hasModifiers is true; the flag is stored separately
        // and is not checked here.
        i = JsonHelpers.getInt(object, "modifierId");
        entity.setModifierId(i);
        Object[] arr;
        // A new bonus reader is created for each terrain element.
        TerrainsBonusItemDeserializer deserializer = new TerrainsBonusItemDeserializer(parent);
        arr = JsonHelpers.getArray(object, "bonuses", deserializer, AnnexTerrainsEntity.TerrainsItem.BonusesItem.class);
        entity.setBonuses((AnnexTerrainsEntity.TerrainsItem.BonusesItem[]) arr);
        return entity;
    }
}
