/*
 * Maps one terrainBonuses element for DestroyMilitaryPointDeserializer to a
 * DestroyMilitaryPointEntity.TerrainBonusesItem. Text and value are kept as strings, and the JSON
 * isContributing key feeds setContributing.
 */
package destroyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyMilitaryPointEntity;

public final class MilitaryPointTerrainBonusesDeserializer implements JsonHelpers.ElementReader {
    public final DestroyMilitaryPointDeserializer owner;

    public MilitaryPointTerrainBonusesDeserializer(DestroyMilitaryPointDeserializer destroyMilitaryPointDeserializer) {
        this.owner = destroyMilitaryPointDeserializer;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement arrayItem) {
        // A non-object element makes Gson's getAsJsonObject throw IllegalStateException.
        JsonObject json = arrayItem.getAsJsonObject();
        // Dereferencing owner throws NullPointerException if the reader was built with null.
        this.owner.getClass();
        DestroyMilitaryPointEntity.TerrainBonusesItem terrainBonusesItem = new DestroyMilitaryPointEntity.TerrainBonusesItem();
        terrainBonusesItem.setText(JsonHelpers.getString(json, "text"));
        terrainBonusesItem.setValue(JsonHelpers.getString(json, "value"));
        terrainBonusesItem.setContributing(JsonHelpers.getBoolean(json, "isContributing"));
        return terrainBonusesItem;
    }
}
