/*
 * Reads one element of the "tickets" array into a TicketEntity. It copies the id, subject,
 * message, date and reply count, all as strings, and does not call back into its
 * AskPlayerQuestionsDeserializer parent.
 */
package app.help2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.help.TicketEntity;

public final class TicketDeserializer implements JsonHelpers.ElementReader {
    public final AskPlayerQuestionsDeserializer parent;

    public TicketDeserializer(AskPlayerQuestionsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        TicketEntity item = new TicketEntity();
        // The "ticketId" key feeds setTickedId.
        item.setTickedId(JsonHelpers.getString(jsonValue, "ticketId"));
        item.setSubject(JsonHelpers.getString(jsonValue, "subject"));
        item.setMessage(JsonHelpers.getString(jsonValue, "message"));
        item.setDate(JsonHelpers.getString(jsonValue, "date"));
        // The reply count is read with getString rather than getInt, so callers receive it as
        // text.
        item.setRepliesCount(JsonHelpers.getString(jsonValue, "repliesCount"));
        return item;
    }
}
