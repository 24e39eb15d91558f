/*
 * Reads one colony entry of the current-holdings JSON into a ColoniesItem.
 * MoveArmyCurrentHoldingsDeserializer creates this reader for its colonies array and passes itself
 * in.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;

public final class MoveArmyCurrentColonyDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyCurrentHoldingsDeserializer deserializer;

    public MoveArmyCurrentColonyDeserializer(MoveArmyCurrentHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException when no parent deserializer was given; the class returned is
        // not used.
        this.deserializer.getClass();
        MoveArmyCurrentHoldingsEntity.AbstractHoldingItem abstractHoldingItem = new MoveArmyCurrentHoldingsEntity.ColoniesItem();
        // Id, number and free-garrison count are read with JsonHelpers.getInt under the same keys
        // that the province, military post, trading post and rally point readers use.
        abstractHoldingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        abstractHoldingItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        abstractHoldingItem.setFreeGarrisonCount(JsonHelpers.getInt(jsonObject, "freeGarrisonCount"));
        return abstractHoldingItem;
    }
}
