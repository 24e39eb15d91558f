/*
 * Builds a TournamentProgressEntity from the root JSON object. createEntity reads five
 * per-category progress blocks, the embedded tournament, the total rewards, the claimable
 * milestone and ranking rewards, and several flags and messages. Each progress block goes through
 * parseProgress. Every reward object, including the three inside each progress block, goes through
 * parseReward. parseReward reads resources and diamonds, and decodes the ioItems array through
 * ImperialItemDeserializer using the Gson context passed down from createEntity.
 */
package app.json.tournament;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

public final class TournamentProgressDeserializer extends EntityDeserializer {
    /**
     * Returns null when the block is absent. Otherwise it reads seven scalar counters and three
     * reward slots (current, last and next), and each slot is null on its own if its key is
     * missing.
     */
    public static TournamentProgressEntity.Progress parseProgress(JsonObject parentObject, JsonDeserializationContext context) {
        TournamentProgressEntity.Progress progress = null;
        if (parentObject != null) {
            progress = new TournamentProgressEntity.Progress();
            progress.setHasNextReward(JsonHelpers.getBoolean(parentObject, "hasNextReward"));
            progress.setGainedRewardsAmount(JsonHelpers.getInt(parentObject, "gainedRewardsAmount"));
            progress.setAllRewardsAmount(JsonHelpers.getInt(parentObject, "allRewardsAmount"));
            progress.setGainedRewardsCount(JsonHelpers.getInt(parentObject, "gainedRewardsCount"));
            progress.setAllRewardsCount(JsonHelpers.getInt(parentObject, "allRewardsCount"));
            progress.setTransitionPoints(JsonHelpers.getInt(parentObject, "transitionPoints"));
            progress.setTransitionGainedPoints(JsonHelpers.getInt(parentObject, "transitionGainedPoints"));

            // getAsJsonObject returns null for a missing key, and parseReward turns that into a
            // null reward. A key holding a non-object value, including JSON null, makes the cast
            // inside getAsJsonObject throw.
            progress.setCurrentReward(parseReward(parentObject.getAsJsonObject("currentReward"), context));
            progress.setLastReward(parseReward(parentObject.getAsJsonObject("lastReward"), context));
            progress.setNextReward(parseReward(parentObject.getAsJsonObject("nextReward"), context));
        }

        return progress;
    }

    /**
     * Returns null for a null object. Resources and diamonds are each built only when their nested
     * object exists, so a reward that has only a description leaves both null.
     */
    public static TournamentProgressEntity.Reward parseReward(JsonObject parentObject, JsonDeserializationContext context) {
        TournamentProgressEntity.Reward reward = null;
        if (parentObject != null) {
            reward = new TournamentProgressEntity.Reward();
            reward.setDescription(JsonHelpers.getString(parentObject, "description"));

            TournamentProgressEntity.Resource resource = null;
            JsonObject resourceObject = parentObject.getAsJsonObject("resources");
            if (resourceObject != null) {
                resource = new TournamentProgressEntity.Resource();
                resource.setWood(JsonHelpers.getLong(resourceObject, "wood"));
                resource.setIron(JsonHelpers.getLong(resourceObject, "iron"));
                resource.setStone(JsonHelpers.getLong(resourceObject, "stone"));
                resource.setGold(JsonHelpers.getLong(resourceObject, "gold"));
            }
            reward.setResources(resource);

            TournamentProgressEntity.Diamond diamond = null;
            JsonObject diamondObject = parentObject.getAsJsonObject("diamonds");
            if (diamondObject != null) {
                diamond = new TournamentProgressEntity.Diamond();
                diamond.setAmount(JsonHelpers.getInt(diamondObject, "amount"));
                diamond.setExpirationTime(JsonHelpers.getLong(diamondObject, "expirationTime"));
            }
            reward.setDiamonds(diamond);

            // Each ioItems element is decoded by the Gson context wrapped in
            // ImperialItemDeserializer, so the context must be the GsonBinder-backed one.
            reward.setIoItems(JsonHelpers.getArray(parentObject, "ioItems", new ImperialItemDeserializer(context), ImperialItem.class));
            reward.setType(JsonHelpers.getString(parentObject, "type"));
        }

        return reward;
    }

    @Override
    public final BaseEntity createEntity(JsonObject rootObject, Type type, JsonDeserializationContext context) {
        TournamentProgressEntity entity = new TournamentProgressEntity();

        JsonObject progressHolderObject = rootObject.getAsJsonObject("progress");
        TournamentProgressEntity.ProgressHolder progressHolder = new TournamentProgressEntity.ProgressHolder();
        // The holder is created even when "progress" is absent, so the entity always receives one,
        // but then all five categories in it are null.
        if (progressHolderObject != null) {
            progressHolder.setDiamonds(parseProgress(progressHolderObject.getAsJsonObject("diamonds"), context));
            progressHolder.setResources(parseProgress(progressHolderObject.getAsJsonObject("resources"), context));
            progressHolder.setExperience(parseProgress(progressHolderObject.getAsJsonObject("experience"), context));
            progressHolder.setTimeboost(parseProgress(progressHolderObject.getAsJsonObject("timeboost"), context));
            progressHolder.setBattle(parseProgress(progressHolderObject.getAsJsonObject("battle"), context));
        }
        entity.setProgress(progressHolder);

        // The tournament is parsed without the context, by the same static helper that the
        // tournament list and ranking deserializers use.
        entity.setTournament(TournamentsDeserializer.parseTournament(rootObject.getAsJsonObject("tournament")));

        entity.setTotalRewards(parseReward(rootObject.getAsJsonObject("totalRewards"), context));
        entity.setInactiveReason(JsonHelpers.getInt(rootObject, "inactiveReason"));
        entity.setInactiveMessage(JsonHelpers.getString(rootObject, "inactiveMessage"));

        // rewardsForClaim stays null when absent. When present, milestone and ranking are parsed
        // separately, and either of them may be null.
        TournamentProgressEntity.ClaimRewards claimRewards = null;
        JsonObject claimRewardsObject = rootObject.getAsJsonObject("rewardsForClaim");
        if (claimRewardsObject != null) {
            claimRewards = new TournamentProgressEntity.ClaimRewards();
            claimRewards.setMilestone(parseReward(claimRewardsObject.getAsJsonObject("milestone"), context));
            claimRewards.setRanking(parseReward(claimRewardsObject.getAsJsonObject("ranking"), context));
        }
        entity.setRewardsForClaim(claimRewards);

        entity.setHaveAnyRewards(JsonHelpers.getBoolean(rootObject, "haveAnyRewards"));
        entity.setHasAlliance(JsonHelpers.getBoolean(rootObject, "hasAlliance"));
        entity.setAdditionalDescriptionInfo(JsonHelpers.getString(rootObject, "additionalDescriptionInfo"));

        return entity;
    }
}
