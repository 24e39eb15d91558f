/*
 * Gson entity deserializer that builds a ThroneHallArmyEntity from two parts: its army array,
 * parsed item by item through ArmyItemDeserializer, and its total army count.
 */
package thronehall;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity;

public final class ThroneHallArmyDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        ThroneHallArmyEntity entity = new ThroneHallArmyEntity();
        // The item deserializer gets this instance, and each element becomes a
        // ThroneHallArmyEntity.ArmyItem.
        entity.setArmy(JsonHelpers.getArray(json, "army", new ArmyItemDeserializer(ThroneHallArmyDeserializer.this), ThroneHallArmyEntity.ArmyItem.class));
        // totalArmyCount is read separately, not derived from the army array's length.
        entity.setTotalArmyCount(JsonHelpers.getInt(json, "totalArmyCount"));
        return entity;
    }

    /**
     * Builds a RevivalInfo from the object stored under key, with amount and willExpireAmount read
     * as ints and timeLeft as a long.
     */
    public static ThroneHallArmyEntity.RevivalInfo parseRevivalInfo(JsonObject json, String key) {
        JsonObject revivalObj = json.getAsJsonObject(key);
        ThroneHallArmyEntity.RevivalInfo revivalInfo = new ThroneHallArmyEntity.RevivalInfo();
        revivalInfo.setAmount(JsonHelpers.getInt(revivalObj, "amount"));
        revivalInfo.setTimeLeft(JsonHelpers.getLong(revivalObj, "timeLeft"));
        revivalInfo.setWillExpireAmount(JsonHelpers.getInt(revivalObj, "willExpireAmount"));
        return revivalInfo;
    }
}
