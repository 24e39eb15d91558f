/*
 * Reads one "terrainBonuses" element for AnnexProvinceDeserializer into an
 * AnnexProvinceEntity.TerrainBonusesItem with text, a value and a contributing flag.
 */
package annex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexProvinceEntity;

public final class ProvinceBonusItemDeserializer implements JsonHelpers.ElementReader {
    public final AnnexProvinceDeserializer parent;

    public ProvinceBonusItemDeserializer(AnnexProvinceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // An element that is not a JSON object makes Gson's getAsJsonObject throw
        // IllegalStateException.
        JsonObject object = element.getAsJsonObject();
        AnnexProvinceEntity.TerrainBonusesItem entity = new AnnexProvinceEntity.TerrainBonusesItem();
        String s;
        s = JsonHelpers.getString(object, "text");
        entity.setText(s);
        s = JsonHelpers.getString(object, "value");
        entity.setValue(s);
        boolean b;
        // The JSON key "isContributing" maps to setContributing; the value above stays a string,
        // not a number.
        b = JsonHelpers.getBoolean(object, "isContributing");
        entity.setContributing(b);
        return entity;
    }
}
