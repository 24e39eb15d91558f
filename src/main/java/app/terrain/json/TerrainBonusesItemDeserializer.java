/*
 * Element reader for the terrainBonuses array of a terrain response; it passes each element's JSON
 * object to TerrainEntityDeserializer.parseTerrainBonusesItem.
 */
package app.terrain.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class TerrainBonusesItemDeserializer implements ElementReader {

    public final TerrainEntityDeserializer terrainDeserializer;

    public TerrainBonusesItemDeserializer(TerrainEntityDeserializer terrainDeserializer) {
        this.terrainDeserializer = terrainDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Expects a non-null JSON object element, because the conversion runs without a null
        // guard.
        JsonObject jsonObject = element.getAsJsonObject();
        return terrainDeserializer.parseTerrainBonusesItem(jsonObject);
    }
}
