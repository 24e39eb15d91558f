package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;

/**
 * Reads one unit of the move entity's "units" array; it maps the same three keys as
 * TelviDexCurrentUnitDeserializer but produces a different item class.
 */
public final class TelviDexCurrentMoveUnitDeserializer implements JsonHelpers.ElementReader {
    public final TelviDexCurrentMoveDeserializer deserializer;

    public TelviDexCurrentMoveUnitDeserializer(TelviDexCurrentMoveDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException if the owner is null.
        this.deserializer.getClass();
        TelviDexCurrentMoveEntity.UnitsItem item = new TelviDexCurrentMoveEntity.UnitsItem();
        item.setType(JsonHelpers.getString(jsonObject, "type"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setCount(JsonHelpers.getInt(jsonObject, "count"));
        return item;
    }
}
