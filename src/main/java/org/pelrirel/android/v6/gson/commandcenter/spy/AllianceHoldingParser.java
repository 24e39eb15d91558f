/*
 * Reads one alliance holding element into a HoldingItem by delegating to the Gson deserialization
 * context it was built with; a null element yields null.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import gsoncontext.GsonContextHolder;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;

public final class AllianceHoldingParser implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext context;

    public AllianceHoldingParser(JsonDeserializationContext deserializationContext) {
        context = deserializationContext;
    }

    @Override
    public final Serializable read(JsonElement element) {
        if (element == null) {
            return null;
        }
        // The context must be a GsonContextHolder.GsonBinder, or the cast throws
        // ClassCastException.
        return (HoldingItem) ((GsonContextHolder.GsonBinder) this.context).deserialize(element, HoldingItem.class);
    }
}
