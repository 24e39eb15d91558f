/*
 * Reads one element of the army array into an AllianceMemberAmiesEntity.ArmyItem.
 * AllianceMemberAmiesDeserializer creates this reader and passes it to JsonHelpers.getArray, which
 * calls read for each element.
 */
package app.alliance.deserializers;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.alliance.members.AllianceMemberAmiesEntity;

public final class ArmyItemDeserializer implements JsonHelpers.ElementReader {
    public final AllianceMemberAmiesDeserializer deserializer;

    public ArmyItemDeserializer(AllianceMemberAmiesDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws IllegalStateException when the element is not a JSON
        // object, so every army entry must be an object.
        JsonObject jsonObject = element.getAsJsonObject();
        AllianceMemberAmiesEntity.ArmyItem item = new AllianceMemberAmiesEntity.ArmyItem();
        item.setType(JsonHelpers.getString(jsonObject, "type"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setDescription(JsonHelpers.getString(jsonObject, "description"));
        item.setCount(JsonHelpers.getInt(jsonObject, "count"));
        item.setAttack(JsonHelpers.getInt(jsonObject, "attack"));
        item.setHitPoints(JsonHelpers.getInt(jsonObject, "hitPoints"));
        // speed, pillageStrength and upkeep are read as doubles and may be fractional, while the
        // count and combat stats are ints.
        item.setSpeed(JsonHelpers.getDouble(jsonObject, "speed"));
        item.setCarryingCapacity(JsonHelpers.getInt(jsonObject, "carryingCapacity"));
        item.setPillageStrength(JsonHelpers.getDouble(jsonObject, "pillageStrength"));
        item.setUpkeep(JsonHelpers.getDouble(jsonObject, "upkeep"));
        return item;
    }
}
