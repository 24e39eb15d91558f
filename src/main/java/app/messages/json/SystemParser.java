/*
 * Builds a MessagesSystemEntity: an isLast flag and an items array. The array is mapped through a
 * SystemItemParser that calls back into deserializeMessagesSystem_ItemsItem for each element.
 */
package app.messages.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.system.MessagesSystemEntity;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

public final class SystemParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObj, Type typeOfT, JsonDeserializationContext context) {
        MessagesSystemEntity entity = new MessagesSystemEntity();
        entity.setLast(JsonHelpers.getBoolean(jsonObj, "isLast"));
        entity.setItems(
                JsonHelpers.getArray(jsonObj, "items", new SystemItemParser(this), MessagesSystemEntity.ItemsItem.class));
        return entity;
    }

    /**
     * Each item reads only id, type, time and isRead. There is no nested data object and no
     * message-type derivation here.
     */
    protected MessagesSystemEntity.ItemsItem deserializeMessagesSystem_ItemsItem(JsonObject jsonObj) {
        MessagesSystemEntity.ItemsItem object = new MessagesSystemEntity.ItemsItem();
        object.setId(JsonHelpers.getInt(jsonObj,"id"));
        object.setType(JsonHelpers.getString(jsonObj,"type"));
        object.setTime(JsonHelpers.getString(jsonObj,"time"));
        object.setRead(JsonHelpers.getBoolean(jsonObj,"isRead"));
        return object;
    }
}
