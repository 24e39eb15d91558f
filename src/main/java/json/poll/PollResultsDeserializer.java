/*
 * Reads one JSON element of a poll's results array into a Results entry holding its text and
 * numeric value. The poll entity deserializer creates this reader when it parses a poll.
 */
package json.poll;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.polls.PollsEntity;

/**
 * The Class PollResultsDeserializer.
 */
public final class PollResultsDeserializer implements JsonHelpers.ElementReader {

	/** The parent. */
	public final PollEntityDeserializer parent;

	/**
	 * Instantiates a new poll results deserializer.
	 * 
	 * @param parent
	 *            the parent deserializer
	 */
	public PollResultsDeserializer(PollEntityDeserializer parent) {
		this.parent = parent;
	}

	@Override
	public final Serializable read(JsonElement element) {
		// Gson throws an IllegalStateException if the element is not a JSON object.
		JsonObject pollResultsObject = element.getAsJsonObject();

		PollsEntity.Poll.Results results = new PollsEntity.Poll.Results();
		results.setText(JsonHelpers.getString(pollResultsObject, "text"));
		// The value is read as an int, so it holds whole numbers only.
		results.setValue(JsonHelpers.getInt(pollResultsObject, "value"));
		return results;
	}
}
