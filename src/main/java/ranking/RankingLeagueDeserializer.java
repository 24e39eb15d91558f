/*
 * Builds a RankingLeagueEntity from a league ranking response. It reads the current and target
 * users through parseUser, the current league with its optional info block, and the ranking array,
 * which PlayerParser parses via JsonHelpers.readArray. Each optional part that is missing becomes
 * null in the entity rather than an empty object.
 */
package ranking;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.ranking.RankingLeagueEntity;

public final class RankingLeagueDeserializer extends EntityDeserializer {
    /**
     * Static, so it needs no instance. It returns null when the named member is absent and throws
     * ClassCastException if the member exists but is not an object.
     */
    public static RankingLeagueEntity.User parseUser(JsonObject jsonObject, String name) {
        RankingLeagueEntity.User user = null;
        JsonObject userObject = jsonObject.getAsJsonObject(name);
        if (userObject != null) {
            user = new RankingLeagueEntity.User();
            user.setUserId(JsonHelpers.getLong(userObject, "userId"));
            user.setPage(JsonHelpers.getInt(userObject, "page"));
            user.setLeagueId(JsonHelpers.getInt(userObject, "leagueId"));
        }
        return user;
    }

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        RankingLeagueEntity rankingLeagueEntity = new RankingLeagueEntity();

        rankingLeagueEntity.setCurrentUser(parseUser(json, "currentUser"));

        rankingLeagueEntity.setTargetUser(parseUser(json, "targetUser"));

        RankingLeagueEntity.League league;
        JsonObject leagueObject = json.getAsJsonObject("currentLeague");
        if (leagueObject != null) {
            league = new RankingLeagueEntity.League();

            league.setLeagueId(JsonHelpers.getInt(leagueObject, "leagueId"));
            league.setPage(JsonHelpers.getInt(leagueObject, "page"));
            league.setLastPage(JsonHelpers.getBoolean(leagueObject, "isLastPage"));

            RankingLeagueEntity.Info info;
            // info is nested inside currentLeague, and its description is a further nested object
            // from which top, requirement and information are read.
            JsonObject infoObject = leagueObject.getAsJsonObject("info");
            if (infoObject != null) {
                info = new RankingLeagueEntity.Info();

                info.setName(JsonHelpers.getString(infoObject, "name"));
                JsonObject descriptionObject = infoObject.getAsJsonObject("description");
                info.setTop(JsonHelpers.getString(descriptionObject, "top"));
                info.setRequirement(JsonHelpers.getString(descriptionObject, "requirement"));
                info.setInformation(JsonHelpers.getString(descriptionObject, "information"));
            } else {
                info = null;
            }
            league.setInfo(info);
        } else {
            league = null;
        }
        rankingLeagueEntity.setCurrentLeague(league);

        JsonArray rankingArray = json.getAsJsonArray("ranking");
        // A missing ranking member gives a null array. Otherwise PlayerParser gets this
        // deserializer as parent, and passes the same parent on to the BattleOfTheDayParser each
        // player uses.
        rankingLeagueEntity.setRanking(rankingArray == null ? null : JsonHelpers.readArray(rankingArray, new PlayerParser(this), RankingLeagueEntity.Player.class));
        return rankingLeagueEntity;
    }
}
