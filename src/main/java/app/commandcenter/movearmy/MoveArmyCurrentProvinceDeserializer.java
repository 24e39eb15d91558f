/*
 * Reads one province entry of the current-holdings JSON into a ProvincesItem.
 * MoveArmyCurrentHoldingsDeserializer creates this reader for its provinces array and passes
 * itself in.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;

public final class MoveArmyCurrentProvinceDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyCurrentHoldingsDeserializer deserializer;

    public MoveArmyCurrentProvinceDeserializer(MoveArmyCurrentHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException when no parent deserializer was given; the class returned is
        // not used.
        this.deserializer.getClass();
        // Only the subclass created here differs from the colony and rally point readers; the
        // three fields below are set the same way.
        MoveArmyCurrentHoldingsEntity.AbstractHoldingItem abstractHoldingItem = new MoveArmyCurrentHoldingsEntity.ProvincesItem();
        abstractHoldingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        abstractHoldingItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        abstractHoldingItem.setFreeGarrisonCount(JsonHelpers.getInt(jsonObject, "freeGarrisonCount"));
        return abstractHoldingItem;
    }
}
