/*
 * Reads one castle entry of the current-holdings JSON as an element reader. The element must be a
 * JSON object, and its id, number and freeGarrisonCount are copied into a new CastlesItem, which
 * is returned as a Serializable.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;

public final class MoveArmyCurrentCastleDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyCurrentHoldingsDeserializer deserializer;

    public MoveArmyCurrentCastleDeserializer(MoveArmyCurrentHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException when the reader was built with a null holdings deserializer,
        // before any field is read.
        this.deserializer.getClass();
        MoveArmyCurrentHoldingsEntity.AbstractHoldingItem abstractHoldingItem = new MoveArmyCurrentHoldingsEntity.CastlesItem();
        abstractHoldingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        abstractHoldingItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        abstractHoldingItem.setFreeGarrisonCount(JsonHelpers.getInt(jsonObject, "freeGarrisonCount"));
        return abstractHoldingItem;
    }
}
