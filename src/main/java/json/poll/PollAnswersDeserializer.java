/*
 * Reads one JSON element of a poll's answers array into an Answers entry. The poll entity
 * deserializer builds one of these readers per poll and hands it to the array helper.
 */
package json.poll;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

/**
 * The Class PollAnswersDeserializer.
 */
public final class PollAnswersDeserializer implements JsonHelpers.ElementReader {

	/** The parent. */
	public final PollEntityDeserializer parent;

	/**
	 * Instantiates a new poll answers deserializer.
	 * 
	 * @param parent
	 *            the parent deserializer
	 */
	public PollAnswersDeserializer(PollEntityDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// The element must be a JSON object. Gson throws an IllegalStateException for any other
		// kind of element.
		JsonObject pollAnswersObject = element.getAsJsonObject();

		PollsEntity.Poll.Answers answers = new PollsEntity.Poll.Answers();
		// Only the id and text fields are read. Any other field in the answer object is ignored.
		answers.setId(JsonHelpers.getInt(pollAnswersObject, "id"));
		answers.setText(JsonHelpers.getString(pollAnswersObject, "text"));
		return answers;
	}
}
