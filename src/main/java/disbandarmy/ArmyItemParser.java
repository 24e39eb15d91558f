/*
 * Builds one DisbandArmyEntity.ArmyItem from a JSON object through JsonHelpers getters. Type and
 * name are read as strings, wood and iron prices as doubles, and count as an int.
 */
package disbandarmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.DisbandArmyEntity;

public final class ArmyItemParser implements JsonHelpers.ElementReader {
    public final DisbandArmyDeserializer deserializer;

    public ArmyItemParser(DisbandArmyDeserializer disbandArmyDeserializer) {
        this.deserializer = disbandArmyDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not an object,
        // for example an array or a string.
        JsonObject jsonObject = element.getAsJsonObject();
        DisbandArmyEntity.ArmyItem armyItem = new DisbandArmyEntity.ArmyItem();
        armyItem.setType(JsonHelpers.getString(jsonObject, "type"));
        armyItem.setName(JsonHelpers.getString(jsonObject, "name"));
        armyItem.setWoodPrice(JsonHelpers.getDouble(jsonObject, "woodPrice"));
        armyItem.setIronPrice(JsonHelpers.getDouble(jsonObject, "ironPrice"));
        armyItem.setCount(JsonHelpers.getInt(jsonObject, "count"));
        return armyItem;
    }
}
