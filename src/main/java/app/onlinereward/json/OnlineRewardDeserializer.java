/*
 * Builds an OnlineRewardEntity from a JSON object. It copies the id, the remaining time, the claim
 * flag and the reward list out of the nested reward object. The reward elements are read by an
 * OnlineRewardItemDeserializer, which is given this deserializer.
 */
package app.onlinereward.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardEntity;

/**
 * Wraps the nested "cydeNex" object; if it is absent, an empty entity is returned.
 */
public final class OnlineRewardDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObj, Type type, JsonDeserializationContext context) {
        OnlineRewardEntity entity = new OnlineRewardEntity();
        JsonObject reward = JsonHelpers.getObject(jsonObj, "cydeNex");
        // With no nested object, each field keeps the value a freshly constructed entity holds,
        // and no reward array is set.
        if (reward != null) {
            entity.setOnlineRewardId(JsonHelpers.getInt(reward, "cydeNexId"));
            entity.setTimeLeft(JsonHelpers.getLong(reward, "timeLeft"));
            entity.setCanCalim(JsonHelpers.getBoolean(reward, "canClaim"));
            entity.setOnlineReward(JsonHelpers.<OnlineRewardEntity.OnlineReward> getArray(reward, "reward", new OnlineRewardItemDeserializer(this), OnlineRewardEntity.OnlineReward.class));
        }
        return entity;
    }
}
