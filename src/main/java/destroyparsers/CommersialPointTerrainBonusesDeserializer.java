/*
 * Reads one terrainBonuses element for DestroyCommersialPointDeserializer into a
 * DestroyCommersialPointEntity.TerrainBonusesItem. Text and value are kept as strings and
 * isContributing as a boolean. The keys match MilitaryPointTerrainBonusesDeserializer and
 * TerrainBonusesItemDeserializer; only the entity class built differs.
 */
package destroyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyCommersialPointEntity;

public final class CommersialPointTerrainBonusesDeserializer implements JsonHelpers.ElementReader {
    public final DestroyCommersialPointDeserializer owner;

    public CommersialPointTerrainBonusesDeserializer(DestroyCommersialPointDeserializer destroyCommersialPointDeserializer) {
        this.owner = destroyCommersialPointDeserializer;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement arrayItem) {
        JsonObject json = arrayItem.getAsJsonObject();
        this.owner.getClass();
        DestroyCommersialPointEntity.TerrainBonusesItem terrainBonusesItem = new DestroyCommersialPointEntity.TerrainBonusesItem();
        terrainBonusesItem.setText(JsonHelpers.getString(json, "text"));
        terrainBonusesItem.setValue(JsonHelpers.getString(json, "value"));
        // The JSON key isContributing feeds setContributing, which drops the is prefix.
        terrainBonusesItem.setContributing(JsonHelpers.getBoolean(json, "isContributing"));
        return terrainBonusesItem;
    }
}
