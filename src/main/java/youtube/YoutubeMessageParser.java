/*
 * Element reader that treats each JSON element as an object and converts it through its owning
 * deserializer into a YouTube message.
 */
package youtube;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class YoutubeMessageParser implements JsonHelpers.ElementReader {
    public final YoutubeMessagesDeserializer owner;

    public YoutubeMessageParser(YoutubeMessagesDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject obj = element.getAsJsonObject();
        return owner.jsonToYoutubeMessage(obj);
    }
}
