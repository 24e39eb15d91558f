/*
 * Reader for the army array of a partial army move message. It forwards each element object to
 * ArmyMovePartSuccessParser.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ArmyMovePartSuccessItemParser implements JsonHelpers.ElementReader {
    public final ArmyMovePartSuccessParser owner;

    public ArmyMovePartSuccessItemParser(ArmyMovePartSuccessParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Non-object elements make getAsJsonObject throw IllegalStateException.
        JsonObject jsonObj = element.getAsJsonObject();
        //Deserializer invocation for JSON type ArmyItem
        return owner.deserializeMessagesSystemArmyMovePartSuccess_ArmyItem(jsonObj);
    }
}
