/*
 * Reader for the top-level locations array. It forwards each element to AutomobilizedArmyParser,
 * which then parses that location's nested army array.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class AutomobilizedLocationsItemParser implements JsonHelpers.ElementReader {
    public final AutomobilizedArmyParser owner;

    public AutomobilizedLocationsItemParser(AutomobilizedArmyParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Non-object elements throw IllegalStateException.
        JsonObject jsonObj = element.getAsJsonObject();
        return owner.deserializeMessagesSystemAutomobilizedArmy_LocationsItem(jsonObj);
    }
}
