/*
 * Builds one page of alliance candidates: the alliance id (read as long here but as int in
 * ApplyFormDeserializer), the name, free slots, a last-page flag and the Candidate array produced
 * by CandidateReader.
 */
package allianceapplyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidatesEntity;

public final class CandidatesDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CandidatesEntity candidatesEntity = new CandidatesEntity();
        candidatesEntity.setAllianceId(JsonHelpers.getLong(json, "allianceId"));
        candidatesEntity.setAllianceName(JsonHelpers.getString(json, "allianceName"));
        candidatesEntity.setFreeSlots(JsonHelpers.getInt(json, "freeSlots"));
        // The JSON key isLastPage feeds the setter setLastPage.
        candidatesEntity.setLastPage(JsonHelpers.getBoolean(json, "isLastPage"));
        // CandidateReader gets this deserializer as owner, and the result must be a Candidate[]
        // for the cast to succeed.
        candidatesEntity.setCandidates((CandidatesEntity.Candidate[]) JsonHelpers.getArray(json, "candidates", new CandidateReader(this), CandidatesEntity.Candidate.class));
        return candidatesEntity;
    }
}
