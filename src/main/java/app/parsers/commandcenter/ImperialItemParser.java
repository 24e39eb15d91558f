/*
 * Element reader that sends each imperial item element back through the Gson deserialization
 * context, so registered adapters decide how ImperialItem is built.
 */
package app.parsers.commandcenter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import gsoncontext.GsonContextHolder;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemParser implements JsonHelpers.ElementReader
{
    public final JsonDeserializationContext context;

    public ImperialItemParser(JsonDeserializationContext context)
    {
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement jsonElement)
    {
        // The stored context must be a GsonContextHolder.GsonBinder or this cast throws
        // ClassCastException.
        return (ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(jsonElement, ImperialItem.class);
    }
}
