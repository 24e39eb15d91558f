/*
 * Builds a FyberEntity from a JSON object. Five top-level fields are copied through setters, and
 * then an optional rewardInfo object is turned into a Reward holding wood, stone, iron and gold
 * amounts.
 */
package app.fyber.json;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.fyber.FyberEntity;

public final class FyberEntityDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type,
                                      JsonDeserializationContext context) {
        FyberEntity fyberEntity = new FyberEntity();

        fyberEntity.setCanView(JsonHelpers.getBoolean(jsonObject, "canView"));
        fyberEntity.setPreloadTime(JsonHelpers.getLong(jsonObject, "preloadTime"));
        fyberEntity.setUserId(JsonHelpers.getString(jsonObject, "userId"));
        fyberEntity.setRealmId(JsonHelpers.getInt(jsonObject, "realmId"));
        fyberEntity.setDeviceType(JsonHelpers.getString(jsonObject, "deviceType"));

        // rewardInfo is optional: reward stays null when getObject returns null, and setReward is
        // called in both cases, so the entity's reward is always assigned, possibly to null.
        JsonObject rewardObj = JsonHelpers.getObject(jsonObject, "rewardInfo");
        FyberEntity.Reward reward = null;
        if (rewardObj != null) {
            reward = new FyberEntity.Reward();
            // The four reward amounts are read as ints from the nested rewardInfo object, not from
            // the top level.
            reward.setWood(JsonHelpers.getInt(rewardObj, "wood"));
            reward.setStone(JsonHelpers.getInt(rewardObj, "stone"));
            reward.setIron(JsonHelpers.getInt(rewardObj, "iron"));
            reward.setGold(JsonHelpers.getInt(rewardObj, "gold"));
        }

        fyberEntity.setReward(reward);
        return fyberEntity;
    }
}
