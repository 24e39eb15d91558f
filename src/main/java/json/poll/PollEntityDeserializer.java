/*
 * Builds a polls entity from the root JSON object. It reads top-level flags, then an optional poll
 * object with its answers and results arrays, then the message. The arrays are parsed element by
 * element through answer and result readers.
 */
package json.poll;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

/**
 * The Class PollEntityDeserializer.
 */
public final class PollEntityDeserializer extends EntityDeserializer {

	@Override
	public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
		JsonObject rootObject = json;

		PollsEntity pollsEntity = new PollsEntity();
		// These three top-level fields are read whether or not a poll is present.
		pollsEntity.setHasResults(JsonHelpers.getBoolean(rootObject, "hasResults"));
		pollsEntity.setButtonType(JsonHelpers.getInt(rootObject, "buttonType"));
		pollsEntity.setEmailConfirmed(JsonHelpers.getBoolean(rootObject, "isEmailConfirmed"));

		// Stays null when the poll key is missing or not an object, and that null is still stored
		// on the entity.
		PollsEntity.Poll poll = null;
		JsonObject pollObject = JsonHelpers.getObject(rootObject, "poll");
		if (pollObject != null) {
			poll = new PollsEntity.Poll();
			poll.setId(JsonHelpers.getInt(pollObject, "id"));
			poll.setType(JsonHelpers.getInt(pollObject, "type"));
			poll.setQuestion(JsonHelpers.getString(pollObject, "question"));
			poll.setOpenPollMaxSymbols(JsonHelpers.getInt(pollObject, "openPollMaxSymbols"));
			poll.setAnswersType(JsonHelpers.getInt(pollObject, "answersType"));
			// The array helper applies the answers reader to each element. The class argument sets
			// the element type of the returned array, which is then cast to Answers[].
			poll.setAnswers((PollsEntity.Poll.Answers[]) JsonHelpers.getArray(pollObject, "answers",
					new PollAnswersDeserializer(this), PollsEntity.Poll.Answers.class));
			// Results follow the same pattern with their own reader and element type.
			poll.setResults((PollsEntity.Poll.Results[]) JsonHelpers.getArray(pollObject, "results",
					new PollResultsDeserializer(this), PollsEntity.Poll.Results.class));
			poll.setRewardDiamond(JsonHelpers.getInt(pollObject, "rewardDiamond"));
			poll.setRewardGold(JsonHelpers.getInt(pollObject, "rewardGold"));
		}
		pollsEntity.setPoll(poll);

		// The message is read after the poll, so it is set even when no poll exists.
		pollsEntity.setMessage(JsonHelpers.getString(rootObject, "message"));

		return pollsEntity;
	}

}
