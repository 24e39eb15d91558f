/*
 * Builds a WorldBossEntity from the boss-screen JSON object by overriding EntityDeserializer's
 * createEntity. Flat fields are copied through the lenient JsonHelpers getters. Each nested
 * section (user and alliance rank info, rewards, the user and alliance ranking pages, custom info)
 * is built only when its object is present, and is set to null otherwise. Lists inside those
 * sections go to per-item ElementReader parsers that get this parser as owner, and the static
 * createBossRewardItem fills one reward tier with its sub-items. The class has no fields, so every
 * call builds and returns a new entity.
 */
package worldboss;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

/**
 * Parser for the WorldBoss Screen
 */
public final class WorldBossParser extends EntityDeserializer {

    /**
     * Static so that both reward readers can build items the same way, and owner is passed on to
     * the sub-item parser.
     */
    public static WorldBossEntity.BossRewardItem createBossRewardItem(WorldBossParser owner,
                                                                      JsonObject json) {

        // Both constructor flags start as false; the JSON does not set them.
        WorldBossEntity.BossRewardItem bossRewardItem = new WorldBossEntity.BossRewardItem(false,
                false);
        // A missing or non-numeric "type" reads as 0, so a tier with no type looks the same as one
        // of type 0.
        bossRewardItem.setType(JsonHelpers.getInt(json, "type"));
        bossRewardItem.setText(JsonHelpers.getString(json, "text"));
        // fromRank and toRank are copied as sent, with no check that fromRank is not above toRank,
        // and a missing bound reads as 0.
        bossRewardItem.setFromRank(JsonHelpers.getInt(json, "fromRank"));
        bossRewardItem.setToRank(JsonHelpers.getInt(json, "toRank"));
        // getArray returns null when "items" is absent or not an array, so setItems can receive
        // null. Otherwise it returns an array typed WorldBossEntity.Item[], even when it is empty.
        bossRewardItem.setItems(JsonHelpers.getArray(json, "items",
                new BossRewardSubItemParser(owner), WorldBossEntity.Item.class));
        return bossRewardItem;
    }

    @Override
    public final BaseEntity createEntity(JsonObject json,
                                         Type typeOfT, JsonDeserializationContext context) {
        // The entity starts from its own defaults, and every setter below overwrites them except
        // the two guarded by has() checks.
        WorldBossEntity worldBossEntity = new WorldBossEntity();
        // type and timeStatus are raw ints from the JSON; a missing key, a JSON null or
        // non-numeric text all read as 0.
        worldBossEntity.setType(JsonHelpers.getInt(json, "type"));
        worldBossEntity.setTimeStatus(JsonHelpers.getInt(json, "timeStatus"));
        worldBossEntity.setBossName(JsonHelpers.getString(json, "bossName"));
        // Each element of "description" is read by STRING_READER into a String[]. If the key is
        // absent or not an array, the description stays null rather than becoming an empty array.
        worldBossEntity.setDescription(JsonHelpers.getArray(json, "description",
                JsonHelpers.ElementReader.STRING_READER, String.class));
        // Points are set only when present, so a missing key keeps the entity's default instead of
        // the helper's default.
        if (json.has("points"))
            worldBossEntity.setPoints(JsonHelpers.getLong(json, "points"));
        // The same presence check as for points, applied to initialPoints.
        if (json.has("initialPoints"))
            worldBossEntity.setInitialPoints(JsonHelpers.getLong(json, "initialPoints"));
        // Position and boss size are plain ints; missing keys give 0, so a 0 by 0 boss can mean
        // the size was not sent.
        worldBossEntity.setMapX(JsonHelpers.getInt(json, "mapX"));
        worldBossEntity.setMapY(JsonHelpers.getInt(json, "mapY"));
        worldBossEntity.setBossWidth(JsonHelpers.getInt(json, "bossWidth"));
        worldBossEntity.setBossHeight(JsonHelpers.getInt(json, "bossHeight"));
        worldBossEntity.setTypeName(JsonHelpers.getString(json, "typeName"));
        worldBossEntity.setTimeLeft(JsonHelpers.getLong(json, "timeLeft"));

        WorldBossEntity.UserRankInfo userRankInfo;
        // Each nested section becomes null when the object is missing, and callers must handle
        // that.
        JsonObject userRankInfoObj = JsonHelpers.getObject(json, "userRankInfo");
        // getObject also returns null when the key holds a JSON null or a value that is not an
        // object. A malformed section is therefore treated as absent rather than throwing.
        if (userRankInfoObj == null) {
            userRankInfo = null;
        } else {
            userRankInfo = new WorldBossEntity.UserRankInfo();
            userRankInfo.setRank(JsonHelpers.getInt(userRankInfoObj, "rank"));
            userRankInfo.setUserId(JsonHelpers.getInt(userRankInfoObj, "userId"));
            userRankInfo.setUserName(JsonHelpers.getString(userRankInfoObj, "userName"));
            userRankInfo.setPoints(JsonHelpers.getLong(userRankInfoObj, "points"));
            userRankInfo.setTotalHits(JsonHelpers.getInt(userRankInfoObj, "totalHits"));
            // getBoolean reads 1 and the string "true" as true, and 0 or a missing key as false.
            userRankInfo.setLastHitter(JsonHelpers.getBoolean(userRankInfoObj, "lastHitter"));
        }
        worldBossEntity.setUserRankInfo(userRankInfo);

        WorldBossEntity.AllianceRankingInfo allianceRankingInfo;
        JsonObject allianceRankingObj = JsonHelpers.getObject(json, "allianceRankInfo");
        if (allianceRankingObj == null) {
            allianceRankingInfo = null;
        } else {
            allianceRankingInfo = new WorldBossEntity.AllianceRankingInfo();
            allianceRankingInfo.setRank(JsonHelpers.getInt(allianceRankingObj, "rank"));
            allianceRankingInfo.setAllianceId(JsonHelpers.getInt(allianceRankingObj, "allianceId"));
            allianceRankingInfo.setAllianceName(JsonHelpers.getString(allianceRankingObj, "allianceName"));
            allianceRankingInfo.setPoints(JsonHelpers.getLong(allianceRankingObj, "points"));
            allianceRankingInfo.setTotalHits(JsonHelpers.getInt(allianceRankingObj, "totalHits"));
        }
        worldBossEntity.setAllianceRankingInfo(allianceRankingInfo);

        // A missing userRankingCount reads as 0.
        worldBossEntity.setUserRankingCount(JsonHelpers.getInt(json, "userRankingCount"));
        // allianceRankingCount is read as a string, while userRankingCount is an int.
        worldBossEntity.setAllianceRankingCount(JsonHelpers.getString(json, "allianceRankingCount"));
        // finishReason and rewardsState stay as strings, and each is null when the key is missing.
        worldBossEntity.setFinishReason(JsonHelpers.getString(json, "finishReason"));
        worldBossEntity.setRewardsState(JsonHelpers.getString(json, "rewardsState"));

        WorldBossEntity.Reward reward;
        // Reward lists for users and alliances are read only when the "rewards" object exists.
        JsonObject rewardObj = JsonHelpers.getObject(json, "rewards");
        if (rewardObj == null) {
            reward = null;
        } else {
            reward = new WorldBossEntity.Reward();
            // The user and alliance arrays are read separately, so either can be null inside a
            // non-null Reward when its key is missing.
            reward.setUserRewards(JsonHelpers.getArray(rewardObj, "user",
                    new UserBossRewardParser(this), WorldBossEntity.BossRewardItem.class));
            reward.setAllianceRewards(JsonHelpers.getArray(rewardObj, "alliance",
                    new AllianceBossRewardParser(this), WorldBossEntity.BossRewardItem.class));
        }
        worldBossEntity.setReward(reward);

        WorldBossEntity.UserRanking userRanking;
        // A page of ranking results together with its paging data; "usersRanking" is plural in the
        // JSON but the type name is singular.
        JsonObject usersRankingObj = JsonHelpers.getObject(json, "usersRanking");
        if (usersRankingObj == null) {
            userRanking = null;
        } else {
            userRanking = new WorldBossEntity.UserRanking();
            // Each "result" element goes to WorldBossUserItemParser, which calls getAsJsonObject,
            // so an element that is not an object throws instead of being skipped.
            userRanking.setUserItems(JsonHelpers.getArray(usersRankingObj, "result",
                    new WorldBossUserItemParser(this), WorldBossEntity.UserItem.class));
            userRanking.setTotalPages(JsonHelpers.getInt(usersRankingObj, "totalPages"));
            userRanking.setPageSize(JsonHelpers.getInt(usersRankingObj, "pageSize"));
            // page, pageSize and totalPages are copied without checks. For example, a missing page
            // reads as 0 even if totalPages is 5.
            userRanking.setPage(JsonHelpers.getInt(usersRankingObj, "page"));
            userRanking.setType(JsonHelpers.getString(usersRankingObj, "type"));
        }
        worldBossEntity.setUserRanking(userRanking);

        WorldBossEntity.AllianceRanking allianceRanking;
        JsonObject alliancesRankingObj = JsonHelpers.getObject(json, "alliancesRanking");
        if (alliancesRankingObj == null) {
            allianceRanking = null;
        } else {
            allianceRanking = new WorldBossEntity.AllianceRanking();
            // Alliance rows are read by AllianceRankingItemParser with this parser as owner, and
            // the paging fields follow the same rules as the user ranking above.
            allianceRanking.setAllianceItems(JsonHelpers.getArray(alliancesRankingObj,
                    "result", new AllianceRankingItemParser(this), WorldBossEntity.AllianceItem.class));
            allianceRanking.setTotalPages(JsonHelpers.getInt(alliancesRankingObj, "totalPages"));
            allianceRanking.setPageSize(JsonHelpers.getInt(alliancesRankingObj, "pageSize"));
            allianceRanking.setPage(JsonHelpers.getInt(alliancesRankingObj, "page"));
            allianceRanking.setType(JsonHelpers.getString(alliancesRankingObj, "type"));
        }
        worldBossEntity.setAllianceRanking(allianceRanking);

        WorldBossEntity.CustomInfo customInfo;
        JsonObject customInfoObj = JsonHelpers.getObject(json, "customInfo");
        if (customInfoObj == null) {
            customInfo = null;
        } else {
            customInfo = new WorldBossEntity.CustomInfo();
            // The amount and the cost are only stored; canUseSpecialAction is taken as sent, not
            // worked out by comparing them.
            customInfo.setCurrentSpecialResourceAmount(JsonHelpers.getInt(customInfoObj,
                    "currentSpecialResourceAmount"));
            customInfo.setSpecialActionResourceCost(JsonHelpers.getInt(customInfoObj, "specialActionResourceCost"));
            customInfo.setCanUseSpecialAction(JsonHelpers.getBoolean(customInfoObj, "canUseSpecialAction"));

            // specialActionName is optional; when it is absent the CustomInfo default stays in
            // place.
            if (customInfoObj.has("specialActionName"))
                customInfo.setSpecialActionName(JsonHelpers.getString(customInfoObj, "specialActionName"));
        }
        worldBossEntity.setCustomInfo(customInfo);

        // Both alliance fields are kept as raw strings.
        worldBossEntity.setAllianceTimeReduce(JsonHelpers.getString(json, "allianceTimeReduce"));

        // The JSON key is "allianceBossFragments" while the setter carries an Info suffix, so
        // search by the key when matching server data.
        worldBossEntity.setAllianceBossFragmentsInfo(JsonHelpers.getString(json, "allianceBossFragments"));

        return worldBossEntity;
    }
}
