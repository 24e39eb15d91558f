/*
 * Turns one JSON object from an acts-of-ruling list into an ActsOfRulingEntity.Action, including
 * its optional reward. ActsOfRulingDeserializer creates one reader per entity and hands it both
 * itself and the Gson context. JsonHelpers.readArray then calls read once per list element. The
 * context is kept so that a nested reward item can be passed back to Gson as an ImperialItem.
 */
package app.actsofruling;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.actsofruling.ActsOfRulingEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ActionDeserializer implements JsonHelpers.ElementReader {
    public final ActsOfRulingDeserializer parent;
    /**
     * Must be a GsonContextHolder.GsonBinder, because read casts it to that type whenever a reward
     * holds an "item".
     */
    public final JsonDeserializationContext context;

    public ActionDeserializer(ActsOfRulingDeserializer parent, JsonDeserializationContext context) {
        this.parent = parent;
        this.context = context;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        ActsOfRulingEntity.Action action = null;
        if (jsonElement != null) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            action = new ActsOfRulingEntity.Action();
            // The result is discarded; the call throws NullPointerException when no parent was
            // given, before any field is read.
            this.parent.getClass();
            action.setId(JsonHelpers.getInt(jsonObject, "id"));
            action.setDifficulty(JsonHelpers.getInt(jsonObject, "difficulty"));
            action.setImageId(JsonHelpers.getInt(jsonObject, "imageId"));
            action.setGoal(JsonHelpers.getString(jsonObject, "goal"));
            action.setCanStart(JsonHelpers.getBoolean(jsonObject, "canStart"));
            action.setIsStarted(JsonHelpers.getBoolean(jsonObject, "isStarted"));
            action.setIsFinished(JsonHelpers.getBoolean(jsonObject, "isFinished"));
            action.setTimeLeft(JsonHelpers.getLong(jsonObject, "timeLeft"));
            ActsOfRulingEntity.Reward reward;
            JsonObject rewardJson = jsonObject.getAsJsonObject("reward");
            // When the "reward" key is absent, getAsJsonObject returns null and the action's
            // reward is set to null.
            if (rewardJson == null) {
                reward = null;
            } else {
                reward = new ActsOfRulingEntity.Reward();
                if (rewardJson.has("item")) {
                    // The reward item is deserialized through the Gson context
                    JsonElement itemJson = rewardJson.get("item");
                    reward.setItem((ImperialItem) ((GsonContextHolder.GsonBinder) context)
                            .deserialize(itemJson, ImperialItem.class));
                }
                // The four resource amounts come from the nested "resources" object, not from the
                // reward object itself.
                JsonObject resourcesJson = rewardJson.getAsJsonObject("resources");
                reward.setWood(JsonHelpers.getInt(resourcesJson, "wood"));
                reward.setIron(JsonHelpers.getInt(resourcesJson, "iron"));
                reward.setStone(JsonHelpers.getInt(resourcesJson, "stone"));
                reward.setGold(JsonHelpers.getInt(resourcesJson, "gold"));
            }
            action.setReward(reward);
        }
        return action;
    }
}
