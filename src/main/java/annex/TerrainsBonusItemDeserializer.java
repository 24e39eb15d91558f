/*
 * Reads one element of a terrain's "bonuses" array into
 * AnnexTerrainsEntity.TerrainsItem.BonusesItem. TerrainsItemDeserializer creates this reader for
 * each terrain and passes down the top-level AnnexTerrainsDeserializer as parent.
 */
package annex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;

public final class TerrainsBonusItemDeserializer implements JsonHelpers.ElementReader {
    public final AnnexTerrainsDeserializer parent;

    public TerrainsBonusItemDeserializer(AnnexTerrainsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject object = element.getAsJsonObject();
        AnnexTerrainsEntity.TerrainsItem.BonusesItem entity = new AnnexTerrainsEntity.TerrainsItem.BonusesItem();
        String s;
        s = JsonHelpers.getString(object, "text");
        entity.setText(s);
        s = JsonHelpers.getString(object, "value");
        entity.setValue(s);
        boolean b;
        // Uses the same text, value and isContributing keys as the other bonus readers, stored
        // into this nested item type.
        b = JsonHelpers.getBoolean(object, "isContributing");
        entity.setContributing(b);
        return entity;
    }
}
