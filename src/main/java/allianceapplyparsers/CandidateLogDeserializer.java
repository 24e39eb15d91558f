/*
 * Maps one candidate log JSON object to a CandidateLogEntity: points and userId as long, rank as
 * int, userName as a string, and the history array as CandidateLogEntity.History items. Those
 * items are built by CandidateLogHistoryReader, which is given this deserializer as its owner.
 */
package allianceapplyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.CandidateLogEntity;

public final class CandidateLogDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CandidateLogEntity candidateLogEntity = new CandidateLogEntity();
        candidateLogEntity.setPoints(JsonHelpers.getLong(json, "points"));
        candidateLogEntity.setRank(JsonHelpers.getInt(json, "rank"));
        candidateLogEntity.setUserId(JsonHelpers.getLong(json, "userId"));
        candidateLogEntity.setUserName(JsonHelpers.getString(json, "userName"));
        // The JSON key is the singular history while the setter is setHistories, and the cast
        // requires getArray to return a History[].
        candidateLogEntity.setHistories((CandidateLogEntity.History[]) JsonHelpers.getArray(json, "history", new CandidateLogHistoryReader(this), CandidateLogEntity.History.class));
        return candidateLogEntity;
    }
}
