package app.cydenex.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;

/**
 * Reads one reward entry holding a type and an amount.
 */
public final class CydeNexItemDeserializer implements JsonHelpers.ElementReader {

    public final CydeNexDeserializer parent;

    public CydeNexItemDeserializer(CydeNexDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public Serializable read(JsonElement json) {
        // The element must be a JSON object; a null element throws here.
        JsonObject obj = json.getAsJsonObject();
        CydeNexEntity.CydeNex item = new CydeNexEntity.CydeNex();
        item.setType(JsonHelpers.getString(obj, "type"));
        item.setAmount(JsonHelpers.getLong(obj, "amount"));
        return item;
    }
}
