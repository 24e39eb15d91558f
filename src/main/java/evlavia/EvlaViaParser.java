package evlavia;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.evlavia.EvlaViaEntity;

/**
 * Parser for the EvlaVia Screen
 */
public final class EvlaViaParser extends EntityDeserializer {

    /**
     * Static so that both reward readers can build items the same way, and owner is passed on to
     * the sub-item parser.
     */
    public static EvlaViaEntity.BossRewardItem createBossRewardItem(EvlaViaParser owner,
                                                                      JsonObject json) {

        // Both constructor flags start as false; the JSON does not set them.
        EvlaViaEntity.BossRewardItem bossRewardItem = new EvlaViaEntity.BossRewardItem(false,
                false);
        bossRewardItem.setType(JsonHelpers.getInt(json, "type"));
        bossRewardItem.setText(JsonHelpers.getString(json, "text"));
        bossRewardItem.setFromRank(JsonHelpers.getInt(json, "fromRank"));
        bossRewardItem.setToRank(JsonHelpers.getInt(json, "toRank"));
        bossRewardItem.setItems(JsonHelpers.getArray(json, "items",
                new BossRewardSubItemParser(owner), EvlaViaEntity.Item.class));
        return bossRewardItem;
    }

    @Override
    public final BaseEntity createEntity(JsonObject json,
                                         Type typeOfT, JsonDeserializationContext context) {
        EvlaViaEntity evlaViaEntity = new EvlaViaEntity();
        evlaViaEntity.setType(JsonHelpers.getInt(json, "type"));
        evlaViaEntity.setTimeStatus(JsonHelpers.getInt(json, "timeStatus"));
        evlaViaEntity.setBossName(JsonHelpers.getString(json, "bossName"));
        evlaViaEntity.setDescription(JsonHelpers.getArray(json, "description",
                JsonHelpers.ElementReader.STRING_READER, String.class));
        // Points are set only when present, so a missing key keeps the entity's default instead of
        // the helper's default.
        if (json.has("points"))
            evlaViaEntity.setPoints(JsonHelpers.getLong(json, "points"));
        // The same presence check as for points, applied to initialPoints.
        if (json.has("initialPoints"))
            evlaViaEntity.setInitialPoints(JsonHelpers.getLong(json, "initialPoints"));
        evlaViaEntity.setMapX(JsonHelpers.getInt(json, "mapX"));
        evlaViaEntity.setMapY(JsonHelpers.getInt(json, "mapY"));
        evlaViaEntity.setBossWidth(JsonHelpers.getInt(json, "bossWidth"));
        evlaViaEntity.setBossHeight(JsonHelpers.getInt(json, "bossHeight"));
        evlaViaEntity.setTypeName(JsonHelpers.getString(json, "typeName"));
        evlaViaEntity.setTimeLeft(JsonHelpers.getLong(json, "timeLeft"));

        EvlaViaEntity.UserRankInfo userRankInfo;
        // Each nested section becomes null when the object is missing, and callers must handle
        // that.
        JsonObject userRankInfoObj = JsonHelpers.getObject(json, "userRankInfo");
        if (userRankInfoObj == null) {
            userRankInfo = null;
        } else {
            userRankInfo = new EvlaViaEntity.UserRankInfo();
            userRankInfo.setRank(JsonHelpers.getInt(userRankInfoObj, "rank"));
            userRankInfo.setUserId(JsonHelpers.getInt(userRankInfoObj, "userId"));
            userRankInfo.setUserName(JsonHelpers.getString(userRankInfoObj, "userName"));
            userRankInfo.setPoints(JsonHelpers.getLong(userRankInfoObj, "points"));
            userRankInfo.setTotalHits(JsonHelpers.getInt(userRankInfoObj, "totalHits"));
            userRankInfo.setLastHitter(JsonHelpers.getBoolean(userRankInfoObj, "lastHitter"));
        }
        evlaViaEntity.setUserRankInfo(userRankInfo);

        EvlaViaEntity.AllianceRankingInfo allianceRankingInfo;
        JsonObject allianceRankingObj = JsonHelpers.getObject(json, "allianceRankInfo");
        if (allianceRankingObj == null) {
            allianceRankingInfo = null;
        } else {
            allianceRankingInfo = new EvlaViaEntity.AllianceRankingInfo();
            allianceRankingInfo.setRank(JsonHelpers.getInt(allianceRankingObj, "rank"));
            allianceRankingInfo.setAllianceId(JsonHelpers.getInt(allianceRankingObj, "allianceId"));
            allianceRankingInfo.setAllianceName(JsonHelpers.getString(allianceRankingObj, "allianceName"));
            allianceRankingInfo.setPoints(JsonHelpers.getLong(allianceRankingObj, "points"));
            allianceRankingInfo.setTotalHits(JsonHelpers.getInt(allianceRankingObj, "totalHits"));
        }
        evlaViaEntity.setAllianceRankingInfo(allianceRankingInfo);

        evlaViaEntity.setUserRankingCount(JsonHelpers.getInt(json, "userRankingCount"));
        // allianceRankingCount is read as a string, while userRankingCount is an int.
        evlaViaEntity.setAllianceRankingCount(JsonHelpers.getString(json, "allianceRankingCount"));
        evlaViaEntity.setFinishReason(JsonHelpers.getString(json, "finishReason"));
        evlaViaEntity.setRewardsState(JsonHelpers.getString(json, "rewardsState"));

        EvlaViaEntity.Reward reward;
        // Reward lists for users and alliances are read only when the "rewards" object exists.
        JsonObject rewardObj = JsonHelpers.getObject(json, "rewards");
        if (rewardObj == null) {
            reward = null;
        } else {
            reward = new EvlaViaEntity.Reward();
            reward.setUserRewards(JsonHelpers.getArray(rewardObj, "user",
                    new UserBossRewardParser(this), EvlaViaEntity.BossRewardItem.class));
            reward.setAllianceRewards(JsonHelpers.getArray(rewardObj, "alliance",
                    new AllianceBossRewardParser(this), EvlaViaEntity.BossRewardItem.class));
        }
        evlaViaEntity.setReward(reward);

        EvlaViaEntity.UserRanking userRanking;
        // A page of ranking results together with its paging data; "usersRanking" is plural in the
        // JSON but the type name is singular.
        JsonObject usersRankingObj = JsonHelpers.getObject(json, "usersRanking");
        if (usersRankingObj == null) {
            userRanking = null;
        } else {
            userRanking = new EvlaViaEntity.UserRanking();
            userRanking.setUserItems(JsonHelpers.getArray(usersRankingObj, "result",
                    new EvlaViaUserItemParser(this), EvlaViaEntity.UserItem.class));
            userRanking.setTotalPages(JsonHelpers.getInt(usersRankingObj, "totalPages"));
            userRanking.setPageSize(JsonHelpers.getInt(usersRankingObj, "pageSize"));
            userRanking.setPage(JsonHelpers.getInt(usersRankingObj, "page"));
            userRanking.setType(JsonHelpers.getString(usersRankingObj, "type"));
        }
        evlaViaEntity.setUserRanking(userRanking);

        EvlaViaEntity.AllianceRanking allianceRanking;
        JsonObject alliancesRankingObj = JsonHelpers.getObject(json, "alliancesRanking");
        if (alliancesRankingObj == null) {
            allianceRanking = null;
        } else {
            allianceRanking = new EvlaViaEntity.AllianceRanking();
            allianceRanking.setAllianceItems(JsonHelpers.getArray(alliancesRankingObj,
                    "result", new AllianceRankingItemParser(this), EvlaViaEntity.AllianceItem.class));
            allianceRanking.setTotalPages(JsonHelpers.getInt(alliancesRankingObj, "totalPages"));
            allianceRanking.setPageSize(JsonHelpers.getInt(alliancesRankingObj, "pageSize"));
            allianceRanking.setPage(JsonHelpers.getInt(alliancesRankingObj, "page"));
            allianceRanking.setType(JsonHelpers.getString(alliancesRankingObj, "type"));
        }
        evlaViaEntity.setAllianceRanking(allianceRanking);

        EvlaViaEntity.CustomInfo customInfo;
        JsonObject customInfoObj = JsonHelpers.getObject(json, "customInfo");
        if (customInfoObj == null) {
            customInfo = null;
        } else {
            customInfo = new EvlaViaEntity.CustomInfo();
            customInfo.setCurrentSpecialResourceAmount(JsonHelpers.getInt(customInfoObj,
                    "currentSpecialResourceAmount"));
            customInfo.setSpecialActionResourceCost(JsonHelpers.getInt(customInfoObj, "specialActionResourceCost"));
            customInfo.setCanUseSpecialAction(JsonHelpers.getBoolean(customInfoObj, "canUseSpecialAction"));

            // specialActionName is optional; when it is absent the CustomInfo default stays in
            // place.
            if (customInfoObj.has("specialActionName"))
                customInfo.setSpecialActionName(JsonHelpers.getString(customInfoObj, "specialActionName"));
        }
        evlaViaEntity.setCustomInfo(customInfo);

        // Both alliance fields are kept as raw strings.
        evlaViaEntity.setAllianceTimeReduce(JsonHelpers.getString(json, "allianceTimeReduce"));

        evlaViaEntity.setAllianceBossFragmentsInfo(JsonHelpers.getString(json, "allianceBossFragments"));

        return evlaViaEntity;
    }
}
