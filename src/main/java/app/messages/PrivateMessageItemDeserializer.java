/*
 * Reads one element of the private messages items array into a MessagesPrivateEntity.ItemsItem. It
 * copies the id, player id and name, time, text and read flag. Unlike the conversation item
 * reader, it reads an id key rather than messageId and sets no mine flag.
 */
package app.messages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

public final class PrivateMessageItemDeserializer implements JsonHelpers.ElementReader {
    public final PrivateMessagesDeserializer owner;

    public PrivateMessageItemDeserializer(PrivateMessagesDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(final JsonElement jsonElement) {
        // An element that is not a JSON object makes Gson throw IllegalStateException, which
        // propagates out of read.
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        MessagesPrivateEntity.ItemsItem item = new MessagesPrivateEntity.ItemsItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setPlayerId(JsonHelpers.getInt(jsonObject, "playerId"));
        item.setPlayerName(JsonHelpers.getString(jsonObject, "playerName"));
        // Time stays the string found in the JSON, with no date parsing.
        item.setTime(JsonHelpers.getString(jsonObject, "time"));
        item.setText(JsonHelpers.getString(jsonObject, "text"));
        item.setRead(JsonHelpers.getBoolean(jsonObject, "isRead"));
        return item;
    }
}
