/*
 * Turns one element of a private conversation's items array into a
 * MessagesPrivateConversationEntity.ItemsItem. It copies player id and name, message id, time,
 * text, and the read and mine flags through JsonHelpers. PrivateConversationDeserializer creates
 * one of these for each entity it builds, passing itself as owner.
 */
package app.messages;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;

public final class PrivateConversationItemDeserializer implements JsonHelpers.ElementReader {
    public final PrivateConversationDeserializer owner;

    public PrivateConversationItemDeserializer(PrivateConversationDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(final JsonElement jsonElement) {
        // Gson's getAsJsonObject throws IllegalStateException for an element that is not a JSON
        // object, so every array entry must be an object.
        final JsonObject jsonObject = jsonElement.getAsJsonObject();
        MessagesPrivateConversationEntity.ItemsItem item = new MessagesPrivateConversationEntity.ItemsItem();
        item.setPlayerId(JsonHelpers.getInt(jsonObject, "playerId"));
        item.setPlayerName(JsonHelpers.getString(jsonObject, "playerName"));
        item.setMessageId(JsonHelpers.getInt(jsonObject, "messageId"));
        // The time is kept as the raw JSON string; it is not parsed into a date here.
        item.setTime(JsonHelpers.getString(jsonObject, "time"));
        item.setText(JsonHelpers.getString(jsonObject, "text"));
        // The JSON keys isRead and isMine map to the read and mine flags respectively.
        item.setRead(JsonHelpers.getBoolean(jsonObject, "isRead"));
        item.setMine(JsonHelpers.getBoolean(jsonObject, "isMine"));
        return item;
    }
}
