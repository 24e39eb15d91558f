/*
 * Turns one reward JSON object into a RewardData. The result holds a description, a resource
 * amount, type and name, an optional army unit with its count, and a development id and level.
 * Each field is read separately through the inherited getInt and getString helpers.
 */
package org.pelrirel.android.v6.gson.tutorial;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.util.Unit;

public final class RewardDataParser extends JsonHelpers implements
        JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
        RewardData data = new RewardData();
        JsonObject jsonObject = json.getAsJsonObject();

        String description = getString(jsonObject, "description");
        data.setDescription(description);
        data.setResourceAmount(getInt(jsonObject, "amount"));
        data.setResourceType(getInt(jsonObject, "type"));
        // When the description is "Population" in any letter case, the resource name is set to
        // lower-case "population" and the resourceName key is not read; otherwise that key
        // supplies the name.
        data.setResourceName(description.equalsIgnoreCase("Population") ? "population" : getString(jsonObject, "resourceName"));

        String armyType = getString(jsonObject, "armyType");
        // The army type is converted with Unit.fromCode only when the key yields a string;
        // otherwise armyType stays as the new RewardData left it.
        if (armyType != null) {
            data.setArmyType(Unit.fromCode(armyType));
        }
        data.setArmyCount(getInt(jsonObject, "count"));
        data.setDevelopmentId(getInt(jsonObject, "developmentId"));
        data.setDevelopmentLevel(getInt(jsonObject, "level"));

        return data;
    }
}
