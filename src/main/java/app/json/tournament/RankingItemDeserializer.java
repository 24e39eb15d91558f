/*
 * Element reader that turns one ranking entry into a TournamentRankingEntity.RankingItem.
 * TournamentRankingDeserializer creates it, passing itself, and hands it to JsonHelpers.readArray
 * to read the "ranking" array one element at a time.
 */
package app.json.tournament;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentRankingEntity;

public final class RankingItemDeserializer implements JsonHelpers.ElementReader {
    public final TournamentRankingDeserializer rankingDeserializer;

    public RankingItemDeserializer(TournamentRankingDeserializer tournamentRankingDeserializer) {
        this.rankingDeserializer = tournamentRankingDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        TournamentRankingEntity.RankingItem rankingItem = null;
        // A null element returns null instead of an empty item, so the caller gets null for that
        // entry.
        if (jsonElement != null) {
            rankingItem = new TournamentRankingEntity.RankingItem();
            // getAsJsonObject throws IllegalStateException when the element is a primitive, an
            // array or JSON null instead of an object.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            rankingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
            rankingItem.setRank(JsonHelpers.getInt(jsonObject, "rank"));
            rankingItem.setName(JsonHelpers.getString(jsonObject, "name"));
            // Points and reward are read as long values, while id and rank are read as ints.
            rankingItem.setPoints(JsonHelpers.getLong(jsonObject, "points"));
            rankingItem.setReward(JsonHelpers.getLong(jsonObject, "reward"));
        }
        return rankingItem;
    }
}
