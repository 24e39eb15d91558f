/*
 * Deserializes a special event payload into a SpecialEventEntity. Scalar fields are read directly,
 * and the optional timerInfo, jollyInfo and userRankInfo objects are built only when present. The
 * rewards and ranking arrays go to per-element readers, which receive this deserializer as their
 * owner.
 */
package events;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

public final class SpecialEventDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        SpecialEventEntity entity = new SpecialEventEntity();
        entity.setEventId(JsonHelpers.getInt(obj, "eventId"));

        entity.setEventName(JsonHelpers.getString(obj, "eventName"));

        // Each nested object follows the same pattern: look it up, build the sub-entity only if it
        // exists, then set the result. An absent timerInfo therefore leaves the entity with a null
        // TimerInfo rather than an empty one.
        JsonObject timerInfoObj  = JsonHelpers.getObject(obj, "timerInfo");
        SpecialEventEntity.TimerInfo timerInfo = null;
        if (timerInfoObj != null) {
            timerInfo = new SpecialEventEntity.TimerInfo();
            timerInfo.setTimeLeft(JsonHelpers.getLong(timerInfoObj, "timeLeft"));
            timerInfo.setText(JsonHelpers.getString(timerInfoObj, "text"));
        }
        entity.setTimerInfo(timerInfo);

        JsonObject jollyInfoObj = JsonHelpers.getObject(obj, "jollyInfo");
        SpecialEventEntity.JollyInfo jollyInfo = null;
        if (jollyInfoObj != null) {
            jollyInfo = new SpecialEventEntity.JollyInfo();
            jollyInfo.setKilled(JsonHelpers.getInt(jollyInfoObj, "killed"));
            jollyInfo.setNextSpawnIn(JsonHelpers.getLong(jollyInfoObj, "nextSpawnIn"));
        }
        entity.setJollyInfo(jollyInfo);

        entity.setGoal(JsonHelpers.getString(obj, "goal"));
        entity.setState(JsonHelpers.getInt(obj, "state"));
        entity.setParticipants(JsonHelpers.getInt(obj, "participants"));
        entity.setDescription(
                JsonHelpers.getArray(obj, "description", ElementReader.STRING_READER, String.class));
        entity.setRewards(
                JsonHelpers.getArray(obj, "rewards", new RewardItemDeserializer(this), SpecialEventEntity.SpecialEventRewardItem.class));
        entity.setHasNext(JsonHelpers.getBoolean(obj, "hasNext"));
        // The JSON key is ranking while the entity setter is setUserItems; each ranking row
        // becomes a UserItem.
        entity.setUserItems(JsonHelpers.getArray(obj, "ranking", new UserItemDeserializer(this), SpecialEventEntity.UserItem.class));

        // userRankInfo reads userId and page as int but rank and points as strings, matching the
        // string rank and points in UserItem.
        JsonObject userRankInfoObj = JsonHelpers.getObject(obj, "userRankInfo");
        SpecialEventEntity.UserRankInfo userRankInfo = null;
        if (userRankInfoObj != null) {
            userRankInfo = new SpecialEventEntity.UserRankInfo();
            userRankInfo.setUserId(JsonHelpers.getInt(userRankInfoObj, "userId"));
            userRankInfo.setUserName(JsonHelpers.getString(userRankInfoObj, "userName"));
            userRankInfo.setRank(JsonHelpers.getString(userRankInfoObj, "rank"));
            userRankInfo.setPoints(JsonHelpers.getString(userRankInfoObj, "points"));
            userRankInfo.setPage(JsonHelpers.getInt(userRankInfoObj, "page"));

        }
        entity.setUserRankInfo(userRankInfo);
        return entity;
    }
}
