/*
 * Reads one element of a ticket's "answers" array into an AnswerEntity and maps all six fields
 * here, without calling back into the parent ViewTicketDeserializer. The id, message, date and
 * user name are kept as strings, "canRate" is a boolean and "rating" is an int.
 */
package app.help2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.help.AnswerEntity;

public final class AnswerDeserializer implements JsonHelpers.ElementReader {
    public final ViewTicketDeserializer parent;

    public AnswerDeserializer(ViewTicketDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        AnswerEntity item = new AnswerEntity();
        item.setAnswerId(JsonHelpers.getString(jsonValue, "answerId"));
        item.setMessage(JsonHelpers.getString(jsonValue, "message"));
        item.setDate(JsonHelpers.getString(jsonValue, "date"));
        item.setCanRate(JsonHelpers.getBoolean(jsonValue, "canRate"));
        item.setRating(JsonHelpers.getInt(jsonValue, "rating"));
        item.setUserName(JsonHelpers.getString(jsonValue, "userName"));
        return item;
    }
}
