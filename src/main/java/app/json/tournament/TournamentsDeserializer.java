/*
 * Builds the tournament list entity from two arrays, active and finished. Each element is read by
 * TournamentDeserializer, which calls back into the static parseTournament here. The progress and
 * ranking deserializers also use parseTournament for their embedded tournament, so a field mapped
 * here appears in all three entities.
 */
package app.json.tournament;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;

public final class TournamentsDeserializer extends EntityDeserializer {
    /**
     * Null input returns null, so callers with an optional "tournament" key can pass the result of
     * getAsJsonObject straight in. The JSON keys isFinished and isNew map onto setFinished and
     * setNew.
     */
    @Nullable
    public static TournamentsEntity.Tournament parseTournament(JsonObject jsonObject) {
        TournamentsEntity.Tournament tournament = null;
        if (jsonObject != null) {
            tournament = new TournamentsEntity.Tournament();
            tournament.setId(JsonHelpers.getInt(jsonObject, "id"));
            tournament.setToken(JsonHelpers.getString(jsonObject, "token"));
            tournament.setType(JsonHelpers.getInt(jsonObject, "type"));
            tournament.setName(JsonHelpers.getString(jsonObject, "name"));
            tournament.setShortDesc(JsonHelpers.getString(jsonObject, "shortDesc"));
            tournament.setLongDesc(JsonHelpers.getString(jsonObject, "longDesc"));
            tournament.setClaimInfo(JsonHelpers.getString(jsonObject, "claimInfo"));
            tournament.setRarity(JsonHelpers.getString(jsonObject, "rarity"));
            tournament.setRarityLevel(JsonHelpers.getInt(jsonObject, "rarityLevel"));
            tournament.setScope(JsonHelpers.getInt(jsonObject, "scope"));
            tournament.setPoints(JsonHelpers.getInt(jsonObject, "points"));
            tournament.setTimeLeft(JsonHelpers.getLong(jsonObject, "timeLeft"));
            tournament.setFinished(JsonHelpers.getBoolean(jsonObject, "isFinished"));
            tournament.setNew(JsonHelpers.getBoolean(jsonObject, "isNew"));
            tournament.setBracketName(JsonHelpers.getString(jsonObject, "bracketName"));
        }
        return tournament;
    }

    @Override
    public final BaseEntity createEntity(JsonObject rootObject, Type type, JsonDeserializationContext context) {
        TournamentsEntity entity = new TournamentsEntity();

        TournamentsEntity.Tournament[] active = null;
        JsonArray activeArray = rootObject.getAsJsonArray("active");
        // A missing array leaves the field null instead of empty, so code using the entity must
        // tell "no key" apart from "no tournaments".
        if (activeArray != null) {
            active = JsonHelpers.readArray(activeArray, new TournamentDeserializer(this), TournamentsEntity.Tournament.class);
        }
        entity.setActive(active);

        TournamentsEntity.Tournament[] finished = null;
        JsonArray finishedArray = rootObject.getAsJsonArray("finished");
        // The finished array follows the same rule as active: a missing key gives null, and a
        // present array is read element by element.
        if (finishedArray != null) {
            finished = JsonHelpers.readArray(finishedArray, new TournamentDeserializer(this), TournamentsEntity.Tournament.class);
        }
        entity.setFinished(finished);

        return entity;
    }
}
