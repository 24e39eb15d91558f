/*
 * Fills a MessagesSystemAllianceArmyArrivalEntity from a JSON object. Four holding fields are read
 * straight from the top-level object. The army array is then mapped element by element through an
 * AllianceArmyArrivalItemParser bound to this instance, which calls back into
 * deserializeMessagesSystemAllianceArmyArrival_ArmyItem. That method has package access so the
 * reader can reach it.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceArmyArrivalEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class AllianceArmyArrivalParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        //creating entity
        MessagesSystemAllianceArmyArrivalEntity entity = new MessagesSystemAllianceArmyArrivalEntity();
        //Deserializing primitive fields
        entity.setHoldingName(JsonHelpers.getString(jsonObj,"holdingName"));
        // The JSON key keeps the "is" prefix that the setter name drops, so the key string must
        // match the payload, whatever the setter is called.
        entity.setHoldingDestroyed(JsonHelpers.getBoolean(jsonObj,"isHoldingDestroyed"));
        entity.setHoldingId(JsonHelpers.getInt(jsonObj,"holdingId"));
        entity.setHoldingType(JsonHelpers.getInt(jsonObj,"holdingType"));
        //Parsing "army" array
        entity.setArmy ((MessagesSystemAllianceArmyArrivalEntity.ArmyItem[])
                JsonHelpers.getArray (jsonObj, "army", new AllianceArmyArrivalItemParser(this), MessagesSystemAllianceArmyArrivalEntity.ArmyItem.class));
        return entity;
    }

    /**
     * Maps one army element onto a new ArmyItem. speed, pillageStrength and upkeep are read as
     * doubles; count, attack, hitPoints and carryingCapacity are read as ints; type, name and
     * description are read as strings.
     */
    MessagesSystemAllianceArmyArrivalEntity.ArmyItem deserializeMessagesSystemAllianceArmyArrival_ArmyItem
            (JsonObject jsonObj) {
        MessagesSystemAllianceArmyArrivalEntity.ArmyItem object = new MessagesSystemAllianceArmyArrivalEntity.ArmyItem();
        object.setType (JsonHelpers.getString (jsonObj, "type"));
        object.setName (JsonHelpers.getString (jsonObj, "name"));
        object.setDescription (JsonHelpers.getString (jsonObj, "description"));
        object.setCount (JsonHelpers.getInt (jsonObj, "count"));
        object.setAttack (JsonHelpers.getInt (jsonObj, "attack"));
        object.setHitPoints (JsonHelpers.getInt (jsonObj, "hitPoints"));
        object.setSpeed (JsonHelpers.getDouble (jsonObj, "speed"));
        object.setCarryingCapacity (JsonHelpers.getInt (jsonObj, "carryingCapacity"));
        object.setPillageStrength (JsonHelpers.getDouble (jsonObj, "pillageStrength"));
        object.setUpkeep (JsonHelpers.getDouble (jsonObj, "upkeep"));
        return object;
    }
}
