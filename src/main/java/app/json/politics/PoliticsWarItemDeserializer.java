/*
 * Reads one ended war into a WarsItem. The winner and loser objects are each optional and each
 * carry a name, war points and an alliance relation id. The start and end values are also copied.
 * PoliticsEndedWarsDeserializer passes this reader to JsonHelpers.getArray for each element of its
 * wars array.
 */
package app.json.politics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;

public final class PoliticsWarItemDeserializer implements JsonHelpers.ElementReader {
    public final PoliticsEndedWarsDeserializer parent;

    public PoliticsWarItemDeserializer(PoliticsEndedWarsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        JsonObject jsonObject = json.getAsJsonObject();
        PoliticsEndedWarsEntity.WarsItem item = new PoliticsEndedWarsEntity.WarsItem();
        // When getObject returns null, the winner is left null rather than set to a Winner with
        // default fields, so callers must allow for a war without a winner.
        JsonObject jsonWinner = JsonHelpers.getObject(jsonObject, "winner");
        PoliticsEndedWarsEntity.Winner winner;
        if (jsonWinner == null) {
            winner = null;
        } else {
            winner = new PoliticsEndedWarsEntity.Winner();
            winner.setName(JsonHelpers.getString(jsonWinner, "name"));
            winner.setWarPoints(JsonHelpers.getInt(jsonWinner, "warPoints"));
            winner.setAllianceRelationId(JsonHelpers.getInt(jsonWinner, "allianceRelationId"));
        }
        item.setWinner(winner);
        // The loser is handled the same way as the winner: a null object gives a null Loser.
        JsonObject jsonLoser = JsonHelpers.getObject(jsonObject, "loser");
        PoliticsEndedWarsEntity.Loser loser;
        if (jsonLoser == null) {
            loser = null;
        } else {
            loser = new PoliticsEndedWarsEntity.Loser();
            loser.setName(JsonHelpers.getString(jsonLoser, "name"));
            loser.setWarPoints(JsonHelpers.getInt(jsonLoser, "warPoints"));
            loser.setAllianceRelationId(JsonHelpers.getInt(jsonLoser, "allianceRelationId"));
        }
        item.setLoser(loser);
        // start and end are kept as the raw strings from the JSON, and no date parsing happens
        // here.
        item.setStart(JsonHelpers.getString(jsonObject, "start"));
        item.setEnd(JsonHelpers.getString(jsonObject, "end"));
        return item;
    }
}
