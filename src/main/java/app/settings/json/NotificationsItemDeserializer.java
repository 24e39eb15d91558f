/*
 * Element reader for the notifications array of the other-settings response; it passes each
 * element's JSON object to OtherSettingsDeserializer.parseNotificationsItem.
 */
package app.settings.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class NotificationsItemDeserializer implements ElementReader {

    public final OtherSettingsDeserializer settingsDeserializer;

    public NotificationsItemDeserializer(OtherSettingsDeserializer settingsDeserializer) {
        this.settingsDeserializer = settingsDeserializer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be non-null and must be a JSON object, because it is converted here
        // with no guard.
        JsonObject jsonObject = element.getAsJsonObject();
        return settingsDeserializer.parseNotificationsItem(jsonObject);
    }
}
