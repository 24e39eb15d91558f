/*
 * Reads one rally point entry of the current-holdings JSON into a RallyPointsItem.
 * MoveArmyCurrentHoldingsDeserializer creates this reader for its rallyPoints array and passes
 * itself in.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;

public final class MoveArmyCurrentRallyPointDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyCurrentHoldingsDeserializer deserializer;

    public MoveArmyCurrentRallyPointDeserializer(MoveArmyCurrentHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException when no parent deserializer was given; the class returned is
        // not used.
        this.deserializer.getClass();
        // Only the subclass created here differs from the province and colony readers; the three
        // fields below are set the same way.
        MoveArmyCurrentHoldingsEntity.AbstractHoldingItem abstractHoldingItem = new MoveArmyCurrentHoldingsEntity.RallyPointsItem();
        abstractHoldingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        abstractHoldingItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        abstractHoldingItem.setFreeGarrisonCount(JsonHelpers.getInt(jsonObject, "freeGarrisonCount"));
        return abstractHoldingItem;
    }
}
