/*
 * Reads one JSON object into an OnlineRewardEntity.OnlineReward, copying its "type" string and
 * "amount" long through JsonHelpers.
 */
package app.onlinereward.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardEntity;

public final class OnlineRewardItemDeserializer implements JsonHelpers.ElementReader {

    public final OnlineRewardDeserializer parent;

    public OnlineRewardItemDeserializer(OnlineRewardDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public Serializable read(JsonElement json) {
        // A non-object element, such as an array or primitive, makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject obj = json.getAsJsonObject();
        OnlineRewardEntity.OnlineReward item = new OnlineRewardEntity.OnlineReward();
        item.setType(JsonHelpers.getString(obj, "type"));
        item.setAmount(JsonHelpers.getLong(obj, "amount"));
        return item;
    }
}
