/*
 * Element reader used for each entry of the active and finished arrays in TournamentsDeserializer.
 * It hands the field mapping to TournamentsDeserializer.parseTournament, so a tournament is read
 * the same way wherever it appears.
 */
package app.json.tournament;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentsEntity;

public final class TournamentDeserializer implements JsonHelpers.ElementReader {
    public final TournamentsDeserializer tournamentsDeserializer;

    public TournamentDeserializer(TournamentsDeserializer tournamentsDeserializer) {
        this.tournamentsDeserializer = tournamentsDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        TournamentsEntity.Tournament tournament = null;
        // A null element returns null without calling parseTournament.
        if (jsonElement != null) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            tournament = TournamentsDeserializer.parseTournament(jsonObject);
        }
        return tournament;
    }
}
