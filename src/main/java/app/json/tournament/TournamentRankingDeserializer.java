/*
 * Builds a TournamentRankingEntity from the player's own id, two messages, the tournament read by
 * TournamentsDeserializer.parseTournament, and the ranking array. The ranking array is read
 * element by element through RankingItemDeserializer.
 */
package app.json.tournament;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentRankingEntity;

public final class TournamentRankingDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject rootObject, Type type, JsonDeserializationContext context) {
        TournamentRankingEntity entity = new TournamentRankingEntity();
        entity.setMyId(JsonHelpers.getInt(rootObject, "myId"));
        entity.setInactiveMessage(JsonHelpers.getString(rootObject, "inactiveMessage"));
        entity.setUpdateMessage(JsonHelpers.getString(rootObject, "updateMessage"));
        entity.setTournament(TournamentsDeserializer.parseTournament(rootObject.getAsJsonObject("tournament")));

        // Unlike TournamentsDeserializer, this passes the ranking array to readArray without a
        // null check. A missing "ranking" key is therefore handled however JsonHelpers.readArray
        // treats a null array.
        TournamentRankingEntity.RankingItem[] items = JsonHelpers.readArray(rootObject.getAsJsonArray("ranking"), new RankingItemDeserializer(this), TournamentRankingEntity.RankingItem.class);
        entity.setRanking(items);

        return entity;
    }
}
