/*
 * Builds a MessagesPrivateEntity from the JSON object of a private message list. It sets the
 * canPost and isLast flags, then fills the items array, with each element read by
 * PrivateMessageItemDeserializer into an ItemsItem. The type and context parameters are not used.
 */
package app.messages;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

public final class PrivateMessagesDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(final JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        MessagesPrivateEntity entity = new MessagesPrivateEntity();
        entity.setCanPost(JsonHelpers.getBoolean(jsonObject, "canPost"));
        entity.setLast(JsonHelpers.getBoolean(jsonObject, "isLast"));
        // The ItemsItem[] cast depends on getArray building its array from the element class given
        // as the last argument. Each call creates a fresh item reader owned by this deserializer.
        entity.setItems((MessagesPrivateEntity.ItemsItem[]) JsonHelpers.getArray(jsonObject, "items",
                new PrivateMessageItemDeserializer(this), MessagesPrivateEntity.ItemsItem.class));
        return entity;
    }
}
