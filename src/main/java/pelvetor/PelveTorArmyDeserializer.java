package pelvetor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.pelvetor.army.PelveTorArmyEntity;

/**
 * Builds the throne hall army entity: the unit list plus the total count sent by the server.
 */
public final class PelveTorArmyDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        PelveTorArmyEntity entity = new PelveTorArmyEntity();
        entity.setArmy(JsonHelpers.getArray(json, "army", new ArmyItemDeserializer(PelveTorArmyDeserializer.this), PelveTorArmyEntity.ArmyItem.class));
        entity.setTotalArmyCount(JsonHelpers.getInt(json, "totalArmyCount"));
        return entity;
    }

    /**
     * The caller must check the key first; getAsJsonObject returns null for an absent key and the
     * reads below would then fail.
     */
    public static PelveTorArmyEntity.RevivalInfo parseRevivalInfo(JsonObject json, String key) {
        JsonObject revivalObj = json.getAsJsonObject(key);
        PelveTorArmyEntity.RevivalInfo revivalInfo = new PelveTorArmyEntity.RevivalInfo();
        revivalInfo.setAmount(JsonHelpers.getInt(revivalObj, "amount"));
        // Time left is read as a long, unlike the int amounts beside it.
        revivalInfo.setTimeLeft(JsonHelpers.getLong(revivalObj, "timeLeft"));
        revivalInfo.setWillExpireAmount(JsonHelpers.getInt(revivalObj, "willExpireAmount"));
        return revivalInfo;
    }
}
