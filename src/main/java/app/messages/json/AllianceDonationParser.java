/*
 * Builds a MessagesSystemAllianceDonationEntity from a JSON object. The army array is mapped
 * first, each element going through an AllianceDonationItemParser that calls back into
 * deserializeMessagesSystemAllianceDonation_ArmyItem. The netPointsSubtracted integer is read
 * afterwards. The parser holds no state, so each reader only needs the owner reference.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemAllianceDonationEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class AllianceDonationParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemAllianceDonationEntity entity = new MessagesSystemAllianceDonationEntity();
        //Parsing "army" array
        entity.setArmy(
                JsonHelpers.getArray(jsonObj,"army", new AllianceDonationItemParser(this), MessagesSystemAllianceDonationEntity.ArmyItem.class));
        // Read after the army array. The order does not matter, because both reads take their keys
        // from the same top-level object.
        entity.setNetPointsSubtracted(JsonHelpers.getInt(jsonObj,"netPointsSubtracted"));
        return entity;
    }

    /**
     * Maps one donated army element. Alongside description it reads descriptionArray, which is
     * stored as a single string. The three fractional stats are read as doubles and the counts as
     * ints.
     */
    MessagesSystemAllianceDonationEntity.ArmyItem deserializeMessagesSystemAllianceDonation_ArmyItem(JsonObject jsonObj) {
        MessagesSystemAllianceDonationEntity.ArmyItem object = new MessagesSystemAllianceDonationEntity.ArmyItem();
        object.setType(JsonHelpers.getString(jsonObj, "type"));
        object.setName(JsonHelpers.getString(jsonObj, "name"));
        object.setDescriptionArray(JsonHelpers.getString(jsonObj,"descriptionArray"));
        object.setCount(JsonHelpers.getInt(jsonObj, "count"));
        object.setAttack(JsonHelpers.getInt(jsonObj, "attack"));
        object.setHitPoints(JsonHelpers.getInt(jsonObj, "hitPoints"));
        object.setSpeed(JsonHelpers.getDouble(jsonObj,"speed"));
        object.setCarryingCapacity(JsonHelpers.getInt(jsonObj, "carryingCapacity"));
        object.setPillageStrength(JsonHelpers.getDouble(jsonObj, "pillageStrength"));
        object.setUpkeep(JsonHelpers.getDouble(jsonObj, "upkeep"));
        object.setDescription(JsonHelpers.getString(jsonObj,"description"));
        return object;
    }
}
