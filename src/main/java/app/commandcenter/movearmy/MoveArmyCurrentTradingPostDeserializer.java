/*
 * Reads one trading post entry of the current-holdings JSON into a TradingPostItem.
 * MoveArmyCurrentHoldingsDeserializer creates this reader for its tradingPosts array and passes
 * itself in.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;

public final class MoveArmyCurrentTradingPostDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyCurrentHoldingsDeserializer deserializer;

    public MoveArmyCurrentTradingPostDeserializer(MoveArmyCurrentHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        MoveArmyCurrentHoldingsEntity.AbstractHoldingItem abstractHoldingItem = new MoveArmyCurrentHoldingsEntity.TradingPostItem();
        // Here the item is created before this check, unlike in the sibling readers. A null parent
        // still throws NullPointerException before any field is set.
        this.deserializer.getClass();
        abstractHoldingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        abstractHoldingItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        abstractHoldingItem.setFreeGarrisonCount(JsonHelpers.getInt(jsonObject, "freeGarrisonCount"));
        return abstractHoldingItem;
    }
}
