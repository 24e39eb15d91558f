/*
 * Reads one answer of a single loaded poll into an AlliancePollsSinglePollLoadEntity.AnswersItem,
 * with the same four keys as the current-tab answer parser: id, text, voteCount and percent.
 * SinglePollTabDeserializer passes a new instance to getArray for its answers array.
 */
package app.alliance.polls3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsSinglePollLoadEntity;

import json.JsonHelpers;

public final class SinglePollAnswerParser implements JsonHelpers.ElementReader {
    public final SinglePollTabDeserializer singlePollTabDeserializer;

    public SinglePollAnswerParser(SinglePollTabDeserializer singlePollTabDeserializer) {
        this.singlePollTabDeserializer = singlePollTabDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        AlliancePollsSinglePollLoadEntity.AnswersItem answersItem = new AlliancePollsSinglePollLoadEntity.AnswersItem();
        answersItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        answersItem.setText(JsonHelpers.getString(jsonObject, "text"));
        answersItem.setVoteCount(JsonHelpers.getInt(jsonObject, "voteCount"));
        answersItem.setPercent(JsonHelpers.getInt(jsonObject, "percent"));
        return answersItem;
    }
}
