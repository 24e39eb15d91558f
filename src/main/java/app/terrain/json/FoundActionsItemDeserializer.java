/*
 * Element reader for the foundActions array of a terrain response; it passes each element's JSON
 * object to TerrainEntityDeserializer.parseFoundActionsItem.
 */
package app.terrain.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class FoundActionsItemDeserializer implements ElementReader {

    public final TerrainEntityDeserializer terrainDeserializer;

    public FoundActionsItemDeserializer(TerrainEntityDeserializer terrainDeserializer) {
        this.terrainDeserializer = terrainDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Expects a non-null JSON object element, because there is no null guard before the
        // conversion.
        JsonObject jsonObject = element.getAsJsonObject();
        return terrainDeserializer.parseFoundActionsItem(jsonObject);
    }
}
