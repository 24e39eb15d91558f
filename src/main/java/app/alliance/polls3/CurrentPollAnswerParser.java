/*
 * Reads one answer of the current poll from its JSON object into an
 * AlliancePollsCurrentTabEntity.AnswersItem: id, text, vote count and percent.
 * CurrentPollsTabDeserializer passes a new instance to JsonHelpers.getArray for the answers array,
 * so read runs once per element.
 */
package app.alliance.polls3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.alliance.polls.AlliancePollsCurrentTabEntity;

import json.JsonHelpers;

public final class CurrentPollAnswerParser implements JsonHelpers.ElementReader {
    public final CurrentPollsTabDeserializer currentTabDeserializer;

    public CurrentPollAnswerParser(CurrentPollsTabDeserializer currentTabDeserializer) {
        this.currentTabDeserializer = currentTabDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Throws IllegalStateException if an answers element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        AlliancePollsCurrentTabEntity.AnswersItem answersItem = new AlliancePollsCurrentTabEntity.AnswersItem();
        answersItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        answersItem.setText(JsonHelpers.getString(jsonObject, "text"));
        answersItem.setVoteCount(JsonHelpers.getInt(jsonObject, "voteCount"));
        answersItem.setPercent(JsonHelpers.getInt(jsonObject, "percent"));
        return answersItem;
    }
}
