/*
 * Builds a MessagesSystemArmyMovePartSuccessEntity whose only content is the army array. The array
 * is read through an ArmyMovePartSuccessItemParser tied to this instance, which calls back into
 * deserializeMessagesSystemArmyMovePartSuccess_ArmyItem for each element.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemArmyMovePartSuccessEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class ArmyMovePartSuccessParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        // The getArray result is cast to ArmyItem[] before it is stored. Java throws
        // ClassCastException at that cast if the returned array's runtime type differs, so the
        // class argument and the cast must name the same item type.
        MessagesSystemArmyMovePartSuccessEntity entity = new MessagesSystemArmyMovePartSuccessEntity();
        //Parsing "army" array
        entity.setArmy((MessagesSystemArmyMovePartSuccessEntity.ArmyItem[])
                JsonHelpers.getArray (jsonObj, "army", new ArmyMovePartSuccessItemParser(this), MessagesSystemArmyMovePartSuccessEntity.ArmyItem.class));
        return entity;
    }

    /**
     * Maps eleven fields per army element. Speed, pillageStrength and upkeep are doubles; the
     * other counts are ints.
     */
    MessagesSystemArmyMovePartSuccessEntity.ArmyItem deserializeMessagesSystemArmyMovePartSuccess_ArmyItem(JsonObject jsonObj) {
        MessagesSystemArmyMovePartSuccessEntity.ArmyItem object = new MessagesSystemArmyMovePartSuccessEntity.ArmyItem();
        object.setType(JsonHelpers.getString(jsonObj,"type"));
        object.setName(JsonHelpers.getString(jsonObj,"name"));
        object.setDescriptionArray(JsonHelpers.getString(jsonObj,"descriptionArray"));
        object.setCount(JsonHelpers.getInt(jsonObj,"count"));
        object.setAttack(JsonHelpers.getInt(jsonObj,"attack"));
        object.setHitPoints(JsonHelpers.getInt(jsonObj,"hitPoints"));
        object.setSpeed(JsonHelpers.getDouble(jsonObj,"speed"));
        object.setCarryingCapacity(JsonHelpers.getInt(jsonObj,"carryingCapacity"));
        object.setPillageStrength(JsonHelpers.getDouble(jsonObj,"pillageStrength"));
        object.setUpkeep(JsonHelpers.getDouble(jsonObj,"upkeep"));
        object.setDescription(JsonHelpers.getString(jsonObj,"description"));
        return object;
    }
}
