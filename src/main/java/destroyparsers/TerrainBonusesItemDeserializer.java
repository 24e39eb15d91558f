/*
 * Reads one colony terrainBonuses element into a DestroyColonyEntity.TerrainBonusesItem;
 * DestroyColonyDeserializer creates this reader with itself as owner. The three keys match the
 * commercial and military point readers, and only the target class differs.
 */
package destroyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.destroy.DestroyColonyEntity;

public final class TerrainBonusesItemDeserializer implements JsonHelpers.ElementReader {
    public final DestroyColonyDeserializer owner;

    public TerrainBonusesItemDeserializer(DestroyColonyDeserializer destroyColonyDeserializer) {
        this.owner = destroyColonyDeserializer;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement arrayItem) {
        JsonObject json = arrayItem.getAsJsonObject();
        this.owner.getClass();
        DestroyColonyEntity.TerrainBonusesItem terrainBonusesItem = new DestroyColonyEntity.TerrainBonusesItem();
        terrainBonusesItem.setText(JsonHelpers.getString(json, "text"));
        terrainBonusesItem.setValue(JsonHelpers.getString(json, "value"));
        // isContributing comes through getBoolean, while value above is read as a string, not a
        // number.
        terrainBonusesItem.setContributing(JsonHelpers.getBoolean(json, "isContributing"));
        return terrainBonusesItem;
    }
}
