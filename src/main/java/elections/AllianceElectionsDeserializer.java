/*
 * Builds an AllianceElectionsEntity from one JSON object. The Gson context maps the two leader
 * objects onto their nested classes, and JsonHelpers reads the vote flag and the remaining vote
 * time straight from their keys.
 */
package elections;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.elections.AllianceElectionsEntity;

/**
 * Builds the alliance elections reply from the keys named after its fields.
 */
public final class AllianceElectionsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        AllianceElectionsEntity entity = new AllianceElectionsEntity();
        // JsonObject.get yields null when a key is absent, and that null is what deserializeAs
        // then receives.
        entity.setCandidateLeader(JsonHelpers.deserializeAs(context, json.get("candidateLeader"), AllianceElectionsEntity.CandidateLeader.class));
        entity.setCurrentLeader(JsonHelpers.deserializeAs(context, json.get("currentLeader"), AllianceElectionsEntity.CurrentLeader.class));
        entity.setHasVoted(JsonHelpers.getBoolean(json, "hasVoted"));
        entity.setVoteTimeLeft(JsonHelpers.getInt(json, "voteTimeLeft"));
        return entity;
    }
}
