/*
 * Turns one element of the candidates array into a CandidatesEntity.Candidate holding the name,
 * id, points, military points, rank, date and message. CandidatesDeserializer creates this reader
 * with itself as owner.
 */
package allianceapplyparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

public final class CandidateReader implements JsonHelpers.ElementReader {
    public final CandidatesDeserializer owner;

    public CandidateReader(CandidatesDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        CandidatesEntity.Candidate candidate;
        // A null element returns null rather than failing.
        if (element == null) {
            candidate = null;
        } else {
            candidate = new CandidatesEntity.Candidate();
            // The Candidate is already allocated at this point, so a non-object element throws
            // IllegalStateException and the new Candidate is never returned.
            JsonObject json = element.getAsJsonObject();
            // Fails with NullPointerException when owner is null.
            this.owner.getClass();
            candidate.setUserName(JsonHelpers.getString(json, "userName"));
            candidate.setUserId(JsonHelpers.getLong(json, "userId"));
            candidate.setPoints(JsonHelpers.getLong(json, "points"));
            candidate.setMilitaryPoints(JsonHelpers.getLong(json, "militaryPoints"));
            candidate.setRank(JsonHelpers.getInt(json, "rank"));
            candidate.setDate(JsonHelpers.getString(json, "date"));
            candidate.setMessage(JsonHelpers.getString(json, "message"));
        }
        return candidate;
    }
}
