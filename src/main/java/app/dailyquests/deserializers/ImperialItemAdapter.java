/*
 * Reads each ioItems element by handing it back to Gson as an ImperialItem, and returns null for a
 * null element.
 */
package app.dailyquests.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

final class ImperialItemAdapter implements JsonHelpers.ElementReader {

    private final JsonDeserializationContext context;

    ImperialItemAdapter(JsonDeserializationContext context) {
        this.context = context;
    }


    @Override
    public Serializable read(JsonElement element) {
        // The context must be a GsonContextHolder.GsonBinder, or this cast throws
        // ClassCastException.
        return element != null
                ? (ImperialItem) ((GsonContextHolder.GsonBinder) context).deserialize(element, ImperialItem.class)
                : null;
    }
}
