/*
 * Turns one element of the "terrainModifiers" array into a TerrainModifiersItem with its text,
 * value and positive flag. MessagesSystemExpansionDeserializer makes an instance per parse and
 * passes it to JsonHelpers.getArray.
 */
package app.messages.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemExpansionEntity;

public final class TerrainModifierDeserializer implements JsonHelpers.ElementReader {
    public final MessagesSystemExpansionDeserializer owner;

    public TerrainModifierDeserializer(MessagesSystemExpansionDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonItem = element.getAsJsonObject();
        MessagesSystemExpansionEntity.TerrainModifiersItem terrainModifiersItem =
                new MessagesSystemExpansionEntity.TerrainModifiersItem();
        terrainModifiersItem.setText(JsonHelpers.getString(jsonItem, "text"));
        terrainModifiersItem.setValue(JsonHelpers.getString(jsonItem, "value"));
        // The JSON key is "isPositive" while the setter drops the prefix, so renaming either side
        // must keep this mapping.
        terrainModifiersItem.setPositive(JsonHelpers.getBoolean(jsonItem, "isPositive"));
        return terrainModifiersItem;
    }
}
