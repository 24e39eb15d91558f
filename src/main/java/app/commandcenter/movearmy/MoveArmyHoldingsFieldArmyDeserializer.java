/*
 * Reads one field army entry into a MoveArmyHoldingsEntity.Units.Army, taking holding id, name,
 * number and type and the unit count from the JSON object.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;

public final class MoveArmyHoldingsFieldArmyDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyHoldingsDeserializer deserializer;

    public MoveArmyHoldingsFieldArmyDeserializer(MoveArmyHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException when no parent deserializer was given; the class returned is
        // not used.
        this.deserializer.getClass();
        // This reader passes 1 to the Army constructor where the garrison reader passes 2; that
        // argument is the only difference between the two.
        MoveArmyHoldingsEntity.Units.Army army = new MoveArmyHoldingsEntity.Units.Army(1);
        army.setHoldingId(JsonHelpers.getInt(jsonObject, "holdingId"));
        army.setHoldingName(JsonHelpers.getString(jsonObject, "holdingName"));
        army.setCount(JsonHelpers.getInt(jsonObject, "count"));
        army.setHoldingNum(JsonHelpers.getInt(jsonObject, "holdingNum"));
        army.setHoldingType(JsonHelpers.getInt(jsonObject, "holdingType"));
        return army;
    }
}
