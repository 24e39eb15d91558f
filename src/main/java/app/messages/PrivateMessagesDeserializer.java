package app.messages;

import com.google.gson.l_2;
import com.google.gson.p_2;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.MessagesPrivateEntity;

/**
 * Builds the private message list entity, with canPost and isLast flags and items read element by
 * element.
 */
public final class PrivateMessagesDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(final p_2 jsonObject, Type type, l_2 context) {
        MessagesPrivateEntity entity = new MessagesPrivateEntity();
        entity.setCanPost(JsonHelpers.getBoolean(jsonObject, "canPost"));
        entity.setLast(JsonHelpers.getBoolean(jsonObject, "isLast"));
        // The cast holds only if getArray's array type matches the ItemsItem objects the reader
        // returns.
        entity.setItems((MessagesPrivateEntity.ItemsItem[]) JsonHelpers.getArray(jsonObject, "items",
                new PrivateMessageItemDeserializer(this)));
        return entity;
    }
}
