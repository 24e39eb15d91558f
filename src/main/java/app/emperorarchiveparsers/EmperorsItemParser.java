/*
 * Adapts one element of the emperors array for JsonHelpers.getArray by unwrapping it as a
 * JsonObject and delegating the field mapping to the owning EmperorArchiveParser.
 */
package app.emperorarchiveparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class EmperorsItemParser implements JsonHelpers.ElementReader {
    public final EmperorArchiveParser owner;

    public EmperorsItemParser(EmperorArchiveParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Gson throws IllegalStateException here if the element is not an object.
        JsonObject jsonObj = element.getAsJsonObject();
        //Deserializer invocation for JSON type EmperorsItem
        return owner.deserializeEmperorArchive_EmperorsItem(jsonObj);
    }
}
