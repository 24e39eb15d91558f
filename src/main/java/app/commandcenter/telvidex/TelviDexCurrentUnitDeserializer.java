package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;

/**
 * Reads one element of the "units" array for the current move-army entity as type, name and count.
 */
public final class TelviDexCurrentUnitDeserializer implements JsonHelpers.ElementReader {
    public final TelviDexCurrentDeserializer deserializer;

    public TelviDexCurrentUnitDeserializer(TelviDexCurrentDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Fails fast with NullPointerException if the owner is null.
        this.deserializer.getClass();
        TelviDexCurrentEntity.UnitsItem item = new TelviDexCurrentEntity.UnitsItem();
        item.setType(JsonHelpers.getString(jsonObject, "type"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setCount(JsonHelpers.getInt(jsonObject, "count"));
        return item;
    }
}
