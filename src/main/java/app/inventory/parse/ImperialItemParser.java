/*
 * Reads one JSON element as an ImperialItem by delegating to the Gson deserialization context
 * given at construction, for use as a JsonHelpers element reader.
 */
package app.inventory.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemParser implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext gson;

    public ImperialItemParser(JsonDeserializationContext context) {
        this.gson = context;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement jsonElement) {
        ImperialItem imperialItem = null;
        JsonDeserializationContext context = this.gson;
        // With no context the reader yields null; otherwise the context must be a
        // GsonContextHolder.GsonBinder or the cast throws ClassCastException.
        if (context != null) {
            imperialItem = (ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(jsonElement, ImperialItem.class);
        }
        return imperialItem;
    }
}
