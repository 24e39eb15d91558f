/*
 * Builds an OtherSettingsEntity that holds a notifications array and a canUnregister flag. The
 * array is decoded by a NotificationsItemDeserializer, which calls back into this class's
 * parseNotificationsItem for each element.
 */
package app.settings.json;

import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.OtherSettingsEntity;

public final class OtherSettingsDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext deserializationContext) {
        OtherSettingsEntity otherSettingsEntity = new OtherSettingsEntity();

        // A new element reader bound to this deserializer is created on every createEntity call.
        otherSettingsEntity.setNotifications(JsonHelpers.getArray(
                jsonObject, "notifications", new NotificationsItemDeserializer(this), OtherSettingsEntity.NotificationsItem.class));
        otherSettingsEntity.setCanUnregister(JsonHelpers.getBoolean(jsonObject, "canUnregister"));

        return otherSettingsEntity;
    }

    /**
     * Package-private so that NotificationsItemDeserializer can reach it; each item keeps an int
     * type and a boolean value.
     */
    OtherSettingsEntity.NotificationsItem parseNotificationsItem(JsonObject element) {
        OtherSettingsEntity.NotificationsItem item = new OtherSettingsEntity.NotificationsItem();
        item.setType(JsonHelpers.getInt(element, "type"));
        item.setValue(JsonHelpers.getBoolean(element, "value"));
        return item;
    }
}
