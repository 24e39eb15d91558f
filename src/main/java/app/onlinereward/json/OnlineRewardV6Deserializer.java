/*
 * Builds an OnlineRewardV6Entity from a JSON object. The top-level step, claim flag, time left and
 * descriptions are read every time, while the nested "reward" object fills diamonds, resources and
 * items only for the sections it contains. Item entries are handed back to the Gson context to
 * deserialize as ImperialItem, so whatever deserializer is registered for that type applies. A
 * missing section simply leaves its setters uncalled.
 */
package app.onlinereward.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.onlineReward.OnlineRewardV6Entity;

public final class OnlineRewardV6Deserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObj, Type type, JsonDeserializationContext context) {
        OnlineRewardV6Entity entity = new OnlineRewardV6Entity();

        entity.setCurrentStep(JsonHelpers.getInt(jsonObj, "currentStep"));
        entity.setCanClaim(JsonHelpers.getBoolean(jsonObj, "canClaim"));
        entity.setTimeLeft(JsonHelpers.getLong(jsonObj, "timeLeft"));
        // Each array element is turned into a String by StringValueDeserializer.
        entity.setDescriptions(JsonHelpers.<String> getArray(jsonObj, "descriptions", new StringValueDeserializer(), String.class));

        if (jsonObj.has("reward")) {
            JsonObject reward = jsonObj.getAsJsonObject("reward");

            if (reward.has("diamonds")) {
                JsonObject rewardDiamonds = reward.getAsJsonObject("diamonds");
                entity.setDiamonds(JsonHelpers.getInt(rewardDiamonds, "amount"));
                entity.setDiamondsTime(JsonHelpers.getInt(rewardDiamonds, "expirationTime"));
            }

            if (reward.has("resources")) {
                // Each resource is read separately from the same "resources" object, so how a
                // missing key is treated is decided by JsonHelpers.getInt, not here.
                JsonObject rewardResources = reward.getAsJsonObject("resources");
                entity.setGold(JsonHelpers.getInt(rewardResources, "gold"));
                entity.setWood(JsonHelpers.getInt(rewardResources, "wood"));
                entity.setStone(JsonHelpers.getInt(rewardResources, "stone"));
                entity.setIron(JsonHelpers.getInt(rewardResources, "iron"));
            }

            if (reward.has("ioItems")) {
                ArrayList<ImperialItem> items = new ArrayList<>();

                JsonElement ioItems = reward.get("ioItems");
                // An "ioItems" value that is not an array, including JSON null, leaves the list
                // empty, yet setItems still receives that empty list.
                if (ioItems != null && ioItems instanceof JsonArray) {
                    JsonArray je = ioItems.getAsJsonArray();
                    for (JsonElement element : je) {
                        if (element != null) {
                            ImperialItem i = context.deserialize(element, ImperialItem.class);
                            items.add(i);
                        }
                    }
                }

                entity.setItems(items);
            }
        }

        return entity;
    }
}
