/*
 * Reader for the items array of the system message list. It delegates each element to
 * SystemParser.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class SystemItemParser implements JsonHelpers.ElementReader {
    public final SystemParser owner;

    public SystemItemParser(SystemParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Throws IllegalStateException for non-object elements.
        JsonObject jsonObj = element.getAsJsonObject();
        return owner.deserializeMessagesSystem_ItemsItem(jsonObj);
    }
}
