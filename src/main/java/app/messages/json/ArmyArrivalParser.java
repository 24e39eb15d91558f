/*
 * Fills a MessagesSystemArmyArrivalEntity from a JSON object. Holding name, id, type and destroyed
 * flag are read directly. The army array is mapped through an ArmyArrivalItemParser that calls
 * back into deserializeMessagesSystemArmyArrival_ArmyItem. An optional resources object is mapped
 * inline last. Each part reads from the top-level object independently, so their order can change
 * without effect.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyArrivalEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class ArmyArrivalParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemArmyArrivalEntity entity = new MessagesSystemArmyArrivalEntity();
        // The isHoldingDestroyed key keeps its "is" prefix even though the setter does not.
        entity.setHoldingName(JsonHelpers.getString(jsonObj, "holdingName"));
        entity.setHoldingId(JsonHelpers.getInt(jsonObj, "holdingId"));
        entity.setHoldingType(JsonHelpers.getInt(jsonObj, "holdingType"));
        entity.setHoldingDestroyed(JsonHelpers.getBoolean(jsonObj, "isHoldingDestroyed"));
        entity.setArmy(
                JsonHelpers.getArray(jsonObj, "army", new ArmyArrivalItemParser(this), MessagesSystemArmyArrivalEntity.ArmyItem.class));

        // Parsing "resources" object
        JsonObject resourcesObj = JsonHelpers.getObject(jsonObj, "resources"); // JsonObject

        // Deserializing JSON type "Resources" -> "Resources"
        MessagesSystemArmyArrivalEntity.Resources resourcesObject = resourcesObj == null ? null
                : new MessagesSystemArmyArrivalEntity.Resources();
        // Resources is built only when a resources object is present; otherwise the entity gets
        // null. Here the four amounts are read as ints, whereas CategoryParser reads the same keys
        // as longs.
        if (resourcesObj != null) {
            resourcesObject.setWood(JsonHelpers.getInt(resourcesObj, "wood"));
            resourcesObject.setIron(JsonHelpers.getInt(resourcesObj, "iron"));
            resourcesObject.setStone(JsonHelpers.getInt(resourcesObj, "stone"));
            resourcesObject.setGold(JsonHelpers.getInt(resourcesObj, "gold"));
        }
        entity.setResources(resourcesObject);
        return entity;
    }

    /**
     * Maps one army element, including descriptionArray read as a single string. It splits the
     * numeric stats between int and double in the same way as the other army parsers.
     */
    MessagesSystemArmyArrivalEntity.ArmyItem deserializeMessagesSystemArmyArrival_ArmyItem(JsonObject jsonObj) {
        MessagesSystemArmyArrivalEntity.ArmyItem object = new MessagesSystemArmyArrivalEntity.ArmyItem();
        object.setType(JsonHelpers.getString(jsonObj, "type"));
        object.setName(JsonHelpers.getString(jsonObj, "name"));
        object.setDescriptionArray(JsonHelpers.getString(jsonObj, "descriptionArray"));
        object.setCount(JsonHelpers.getInt(jsonObj, "count"));
        object.setAttack(JsonHelpers.getInt(jsonObj, "attack"));
        object.setHitPoints(JsonHelpers.getInt(jsonObj, "hitPoints"));
        object.setSpeed(JsonHelpers.getDouble(jsonObj, "speed"));
        object.setCarryingCapacity(JsonHelpers.getInt(jsonObj, "carryingCapacity"));
        object.setPillageStrength(JsonHelpers.getDouble(jsonObj, "pillageStrength"));
        object.setUpkeep(JsonHelpers.getDouble(jsonObj, "upkeep"));
        object.setDescription(JsonHelpers.getString(jsonObj, "description"));
        return object;
    }
}
