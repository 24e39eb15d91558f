/*
 * Reads one JSON element as a holding skill bonus item, copying its label and value strings. Each
 * reader keeps the ThroneHallEconomyCurrentHoldingDeserializer that created it.
 */
package app.thronehalleconomyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.thronehall.economy.ThroneHallEconomyCurrentHoldingEntity;

public final class HoldingSkillBonusDeserializer implements JsonHelpers.ElementReader {

    public final ThroneHallEconomyCurrentHoldingDeserializer owner;

    public HoldingSkillBonusDeserializer(ThroneHallEconomyCurrentHoldingDeserializer deserializer) {
        owner = deserializer;
    }

    @Override
    public Serializable read(JsonElement in) {
        // Gson throws IllegalStateException here if the element is not a JSON object.
        JsonObject json = in.getAsJsonObject();
        // Throws NullPointerException when the reader was built without an owner; the returned
        // class is not used.
        owner.getClass();
        ThroneHallEconomyCurrentHoldingEntity.HoldingSkillBonusesItem item = new ThroneHallEconomyCurrentHoldingEntity.HoldingSkillBonusesItem();
        item.setLabel(JsonHelpers.getString(json, "label"));
        item.setValue(JsonHelpers.getString(json, "value"));
        return item;
    }
}
