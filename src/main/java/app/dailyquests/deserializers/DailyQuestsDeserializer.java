/*
 * Turns the daily-quests JSON object into a DailyQuestsEntity. createEntity is the entry point.
 * For the economic, military, progress and weekly progressbar arrays it gives getArray a small
 * adapter that calls back into this instance's parseQuestItem, parseProgressItem or parseReward,
 * so every element of those arrays is built by the package-private parse methods here. The nested
 * weeklyProgress object is read inline. The ioItems elements are handed to the Gson
 * deserialization context and come back as ImperialItem objects.
 */
package app.dailyquests.deserializers;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getLong;
import static json.JsonHelpers.getString;
import static json.JsonHelpers.readArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.dailyquests.DailyQuestsEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class DailyQuestsDeserializer extends EntityDeserializer {

    /**
     * Builds one quest entry from an object element. A null element yields null instead of an
     * item, and a non-object element makes getAsJsonObject throw IllegalStateException.
     * EconomicQuestAdapter and MilitaryQuestAdapter both call this method, so both arrays share
     * exactly this field set.
     */
    DailyQuestsEntity.QuestItem parseQuestItem(JsonElement element) {
        DailyQuestsEntity.QuestItem item = null;
        if (element != null) {
            JsonObject object = element.getAsJsonObject();
            item = new DailyQuestsEntity.QuestItem();
            item.setLocked(getBoolean(object, "isLocked"));
            item.setFinished(getBoolean(object, "isFinished"));
            item.setText(getString(object, "text"));
            item.setProgressPercent(getInt(object, "progressPercent"));
            item.setId(getInt(object, "id"));
            item.setPoints(getInt(object, "points"));
        }
        return item;
    }

    /**
     * Builds one chest of the weekly progress bar and is reached through RewardChestAdapter. As in
     * the other parse methods, a null element returns null rather than an empty chest.
     */
    DailyQuestsEntity.DailyQuestRewardChest parseReward(JsonElement element) {
        DailyQuestsEntity.DailyQuestRewardChest chest = null;
        if (element != null) {
            JsonObject object = element.getAsJsonObject();
            chest = new DailyQuestsEntity.DailyQuestRewardChest();
            chest.setBonusId(getInt(object, "bonusId"));
            chest.setCategoryId(getInt(object, "categoryId"));
            chest.setHours(getInt(object, "hours"));
            chest.setOpen(getBoolean(object, "isOpen"));
            chest.setEmpty(getBoolean(object, "isEmpty"));
            chest.setPoints(getInt(object, "points"));
        }
        return chest;
    }

    /**
     * Builds one progress entry and follows the same null rule as parseQuestItem. Here the id is
     * read with getLong, while quest ids are read with getInt.
     */
    DailyQuestsEntity.ProgressItem parseProgressItem(JsonElement element) {
        DailyQuestsEntity.ProgressItem item = null;
        if (element != null) {
            JsonObject object = element.getAsJsonObject();
            item = new DailyQuestsEntity.ProgressItem();
            item.setId(getLong(object, "id"));
            item.setAmount(getInt(object, "amount"));
            item.setPoints(getInt(object, "points"));
            String type = getString(object, "rewardType");
            DailyQuestsEntity.ProgressItem.RewardType rewardType = null;
            // Maps the wire string to RewardType by exact, case-sensitive match, so "gold" gives
            // GOLD but "Gold" matches no case and leaves rewardType null. If getString returns
            // null, switching on it throws NullPointerException and aborts the whole parse.
            switch (type) {
                case "gold" :
                    rewardType = DailyQuestsEntity.ProgressItem.RewardType.GOLD;
                    break;
                case "iron" :
                    rewardType = DailyQuestsEntity.ProgressItem.RewardType.IRON;
                    break;
                case "stone" :
                    rewardType = DailyQuestsEntity.ProgressItem.RewardType.STONE;
                    break;
                case "wood" :
                    rewardType = DailyQuestsEntity.ProgressItem.RewardType.WOOD;
                    break;
                case "allResources" :
                    rewardType = DailyQuestsEntity.ProgressItem.RewardType.ALL_RESOURCES;
                    break;
                case "wheelSpin" :
                    rewardType = DailyQuestsEntity.ProgressItem.RewardType.WHEEL_SPIN;
                    break;
            }
            item.setRewardType(rewardType);
            item.setClaimed(getBoolean(object, "isClaimed"));
            item.setCanClaim(getBoolean(object, "canClaim"));
            item.setLocked(getBoolean(object, "isLocked"));
            item.setBonus(getBoolean(object, "isBonus"));
        }
        return item;
    }

    @Override
    public BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        DailyQuestsEntity dailyQuestsEntity = new DailyQuestsEntity();
        // Economic and military both produce QuestItem arrays. Only the adapter class differs, and
        // both adapters delegate to parseQuestItem.
        dailyQuestsEntity.setEconomic(getArray(object, "economic",
                new EconomicQuestAdapter(this), DailyQuestsEntity.QuestItem.class));
        dailyQuestsEntity.setMilitary(getArray(object, "military",
                new MilitaryQuestAdapter(this), DailyQuestsEntity.QuestItem.class));
        dailyQuestsEntity.setCanClaimAll(getBoolean(object, "canClaimAll"));
        dailyQuestsEntity.setProgress(getArray(object, "progress",
                new ProgressItemAdapter(this), DailyQuestsEntity.ProgressItem.class));
        DailyQuestsEntity.WeeklyProgress weeklyProgressObject = null;
        // Gson's getAsJsonObject returns null when the key is absent. In that case none of the
        // weekly fields are read and the entity's weeklyProgress is set to null.
        JsonObject weeklyProgress = object.getAsJsonObject("weeklyProgress");
        if (weeklyProgress != null) {
            weeklyProgressObject = new DailyQuestsEntity.WeeklyProgress();
            weeklyProgressObject.setPoints(getInt(weeklyProgress, "points"));
            weeklyProgressObject.setPointsGoal(getInt(weeklyProgress, "pointsGoal"));
            DailyQuestsEntity.WeeklyProgress.Reward rewardObject = null;
            JsonObject reward = weeklyProgress.getAsJsonObject("reward");
            if (reward != null) {
                rewardObject = new DailyQuestsEntity.WeeklyProgress.Reward();
                rewardObject.setCategoryId(getInt(reward, "categoryId"));
                rewardObject.setHours(getInt(reward, "hours"));
            }
            weeklyProgressObject.setReward(rewardObject);
            // Reset here so that a missing currentReward is stored as null. Without it,
            // currentReward would reuse the very Reward object just stored as reward.
            rewardObject = null;
            JsonObject currentReward = weeklyProgress.getAsJsonObject("currentReward");
            if (currentReward != null) {
                rewardObject = new DailyQuestsEntity.WeeklyProgress.Reward();
                rewardObject.setCategoryId(getInt(currentReward, "categoryId"));
                rewardObject.setHours(getInt(currentReward, "hours"));
            }
            weeklyProgressObject.setCurrentReward(rewardObject);
            weeklyProgressObject.setNextResetIn(getInt(weeklyProgress, "nextResetIn"));
            // The progressbar chests come from parseReward through RewardChestAdapter, the same
            // path as the other arrays.
            weeklyProgressObject.setProgressbar(getArray(weeklyProgress, "progressbar", new RewardChestAdapter(this), DailyQuestsEntity.DailyQuestRewardChest.class));
        }
        dailyQuestsEntity.setWeeklyProgress(weeklyProgressObject);

        // setIoItems is called only when the key exists and the array has at least one element.
        // For an absent or empty array the setter is never called, so the entity keeps its
        // starting value.
        if (object.has("ioItems")) {
            final JsonArray itemNodes = object.getAsJsonArray("ioItems");
            if (itemNodes != null && itemNodes.size() > 0) {
                // This adapter takes the Gson context rather than this deserializer, because each
                // ImperialItem is parsed by Gson itself.
                final ElementReader reader = new ImperialItemAdapter(context);
                final ImperialItem[] items = readArray(itemNodes, reader, ImperialItem.class);
                dailyQuestsEntity.setIoItems(items);
            }
        }
        dailyQuestsEntity.setAvailableDiamonds(getInt(object, "availableDiamonds"));
        dailyQuestsEntity.setGenerationCost(getInt(object, "generationCost"));
        dailyQuestsEntity.setCanGenerate(getBoolean(object, "canGenerate"));
        return dailyQuestsEntity;
    }
}
