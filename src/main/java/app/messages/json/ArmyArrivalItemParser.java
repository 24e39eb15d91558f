/*
 * Reader for the army array of an army arrival message. It hands each element to
 * ArmyArrivalParser.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class ArmyArrivalItemParser implements JsonHelpers.ElementReader {
    public final ArmyArrivalParser owner;

    public ArmyArrivalItemParser(ArmyArrivalParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Throws IllegalStateException for non-object elements.
        JsonObject jsonObj = element.getAsJsonObject();
        return owner.deserializeMessagesSystemArmyArrival_ArmyItem(jsonObj);
    }
}
