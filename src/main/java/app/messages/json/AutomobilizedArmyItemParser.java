/*
 * Reader for the army array nested inside each location. It delegates to AutomobilizedArmyParser.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AutomobilizedArmyItemParser implements JsonHelpers.ElementReader {
    public final AutomobilizedArmyParser owner;

    public AutomobilizedArmyItemParser(AutomobilizedArmyParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Throws IllegalStateException when the element is not an object.
        JsonObject jsonObj = element.getAsJsonObject();
        return owner.deserializeMessagesSystemAutomobilizedArmy_LocationsItem_ArmyItem(jsonObj);
    }
}
