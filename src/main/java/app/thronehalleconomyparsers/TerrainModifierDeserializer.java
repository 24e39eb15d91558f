/*
 * Reads one JSON element as a terrain modifier item: label and value as strings, plus the
 * "isPositive" flag stored through setPositive. Each reader keeps the
 * ThroneHallEconomyCurrentHoldingDeserializer that created it.
 */
package app.thronehalleconomyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity;

public final class TerrainModifierDeserializer implements JsonHelpers.ElementReader {

    public final ThroneHallEconomyCurrentHoldingDeserializer owner;

    public TerrainModifierDeserializer(ThroneHallEconomyCurrentHoldingDeserializer deserializer) {
        owner = deserializer;
    }

    @Override
    public Serializable read(JsonElement in) {
        // A non-object element makes Gson throw IllegalStateException.
        JsonObject json = in.getAsJsonObject();
        // Fails with NullPointerException if this reader was given a null owner.
        owner.getClass();
        ThroneHallEconomyCurrentHoldingEntity.TerrainModifiersItem item = new ThroneHallEconomyCurrentHoldingEntity.TerrainModifiersItem();
        item.setLabel(JsonHelpers.getString(json, "label"));
        item.setValue(JsonHelpers.getString(json, "value"));
        item.setPositive(JsonHelpers.getBoolean(json, "isPositive"));
        return item;
    }
}
