/*
 * Converts one element of a candidate log's history array into a CandidateLogEntity.History,
 * copying the alliance id and name, an int event code, the from and to dates as strings, and the
 * position.
 */
package allianceapplyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;

public final class CandidateLogHistoryReader implements JsonHelpers.ElementReader {
    public final CandidateLogDeserializer owner;

    public CandidateLogHistoryReader(CandidateLogDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        CandidateLogEntity.History history;
        // A null element yields null instead of an exception, unlike the skill and talent readers.
        if (element == null) {
            history = null;
        } else {
            // Any element that is not a JSON object makes getAsJsonObject throw
            // IllegalStateException.
            JsonObject json = element.getAsJsonObject();
            history = new CandidateLogEntity.History();
            // Throws NullPointerException here if the reader was built with a null owner.
            this.owner.getClass();
            history.setAllianceId(JsonHelpers.getLong(json, "allianceId"));
            history.setAllianceName(JsonHelpers.getString(json, "allianceName"));
            history.setEvent(JsonHelpers.getInt(json, "event"));
            history.setFromDate(JsonHelpers.getString(json, "fromDate"));
            history.setToDate(JsonHelpers.getString(json, "toDate"));
            history.setPosition(JsonHelpers.getString(json, "position"));
        }
        return history;
    }
}
