/*
 * Builds the single-poll load entity from a data object: question, answers through
 * SinglePollAnswerParser, and voteType. Unlike the current-tab deserializer, it reads no poll
 * block and no rights flag, so those are not set here.
 */
package app.alliance.polls3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class SinglePollTabDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject data, Type typeOfT,
                                         JsonDeserializationContext context) {
        AlliancePollsSinglePollLoadEntity entity = new AlliancePollsSinglePollLoadEntity();
        entity.setQuestion(JsonHelpers.getString(data, "question"));
        entity.setAnswers(JsonHelpers.getArray(data, "answers",
                new SinglePollAnswerParser(this), AlliancePollsSinglePollLoadEntity.AnswersItem.class));
        // voteType is read after the answers, but the order does not matter because each value
        // comes from its own key.
        entity.setVoteType(JsonHelpers.getInt(data, "voteType"));
        return entity;
    }
}
