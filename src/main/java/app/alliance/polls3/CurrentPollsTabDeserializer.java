/*
 * Builds the current-poll tab entity from its data object: question, answers through
 * CurrentPollAnswerParser, vote type, the create-rights flag, and an optional nested poll object.
 * The top-level fields are read first and the poll block last. The poll block stays null on the
 * entity when getObject yields null for the poll key.
 */
package app.alliance.polls3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class CurrentPollsTabDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject data, Type typeOfT, JsonDeserializationContext context) {
        AlliancePollsCurrentTabEntity entity = new AlliancePollsCurrentTabEntity();
        entity.setQuestion(JsonHelpers.getString(data, "question"));
        entity.setAnswers(JsonHelpers.getArray(data, "answers",
                new CurrentPollAnswerParser(this), AlliancePollsCurrentTabEntity.AnswersItem.class));
        entity.setVoteType(JsonHelpers.getInt(data, "voteType"));
        entity.setHasRightsToCreate(JsonHelpers.getBoolean(data, "hasRightsToCreate"));

        JsonObject poll = JsonHelpers.getObject(data, "poll");

        // Starting at null means setPoll receives null when there is no poll object, so code
        // reading the entity must treat its poll as optional.
        AlliancePollsCurrentTabEntity.Poll pollItem = null;
        if (poll != null) {
            pollItem = new AlliancePollsCurrentTabEntity.Poll();
            // Every poll field comes from the nested poll object, not from data. For example,
            // membersVotedCount 7 and totalMemberCount 20 are stored as given, and no ratio is
            // computed here.
            pollItem.setDuration(JsonHelpers.getInt(poll, "duration"));
            pollItem.setIsExpired(JsonHelpers.getBoolean(poll, "isExpired"));
            pollItem.setHasRightsToRemove(JsonHelpers.getBoolean(poll, "hasRightsToRemove"));
            pollItem.setMembersVotedCount(JsonHelpers.getInt(poll, "membersVotedCount"));
            pollItem.setTotalMemberCount(JsonHelpers.getInt(poll, "totalMemberCount"));
            pollItem.setIsUserVoted(JsonHelpers.getBoolean(poll, "isUserVoted"));
        }
        entity.setPoll(pollItem);

        return entity;
    }
}
