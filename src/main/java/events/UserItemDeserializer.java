/*
 * Converts one row of a special event ranking array into a SpecialEventEntity.UserItem through its
 * setters.
 */
package events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;

public final class UserItemDeserializer implements ElementReader {
    public final SpecialEventDeserializer userOwner;
    public UserItemDeserializer(SpecialEventDeserializer owner) {
        userOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a non-null JSON object; a null here throws before any field is read.
        JsonObject obj = element.getAsJsonObject();
        SpecialEventEntity.UserItem userItem = new SpecialEventEntity.UserItem();

        userItem.setRank(JsonHelpers.getString(obj, "rank"));
        // Every field, including userId, is read as a string, and the user's name comes from the
        // name key.
        userItem.setUserId(JsonHelpers.getString(obj, "userId"));
        userItem.setNextRank(JsonHelpers.getString(obj, "nextRank"));
        userItem.setPoints(JsonHelpers.getString(obj, "points"));
        userItem.setUserName(JsonHelpers.getString(obj, "name"));

        return userItem;
    }
}
