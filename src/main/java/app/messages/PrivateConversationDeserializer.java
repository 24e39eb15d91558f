/*
 * Builds a MessagesPrivateConversationEntity from a JSON object. It copies the isLast flag and
 * playerName, then reads the items array element by element with
 * PrivateConversationItemDeserializer, which turns each element into an ItemsItem. The type and
 * context parameters are not used.
 */
package app.messages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateConversationEntity;

public final class PrivateConversationDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(final JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        MessagesPrivateConversationEntity entity = new MessagesPrivateConversationEntity();
        entity.setLast(JsonHelpers.getBoolean(jsonObject, "isLast"));
        entity.setPlayerName(JsonHelpers.getString(jsonObject, "playerName"));
        // The cast to ItemsItem[] relies on getArray producing an array of the element class
        // passed last. A new item reader is created on each call, with this deserializer as its
        // owner.
        entity.setItems((MessagesPrivateConversationEntity.ItemsItem[]) JsonHelpers.getArray(jsonObject, "items",
                new PrivateConversationItemDeserializer(this), MessagesPrivateConversationEntity.ItemsItem.class));
        return entity;
    }
}
