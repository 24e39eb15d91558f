/*
 * Builds a ChangeUsernameEntity from a username-change response. Five fields are read
 * unconditionally. The status and the old and new names are read only when their keys exist in the
 * object, so keys that are absent leave the defaults in place.
 */
package app.settings.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import com.google.gson.JsonDeserializationContext;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.settings.ChangeUsernameEntity;

public final class ChangeUsernameDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type,
                                      JsonDeserializationContext deserializationContext) {

        long availableDiamonds = JsonHelpers.getLong(jsonObject, "availableDiamonds");
        int price = JsonHelpers.getInt(jsonObject, "price");
        String currentName = JsonHelpers.getString(jsonObject, "currentName");
        boolean rights = JsonHelpers.getBoolean(jsonObject, "rights");
        long timeLeft = JsonHelpers.getLong(jsonObject, "timeLeft");
        // -1 when the response carries no status
        int changeNameStatus = -1;
        String oldName = null;
        String newName = null;

        // A map view of the object's members, used only to check which keys exist.
        Map<String, JsonElement> members = jsonObject.asMap();

        if (members.containsKey("changeNameStatus")) {
            changeNameStatus = JsonHelpers.getInt(jsonObject, "changeNameStatus");
        }

        // Both names are required: if only oldName or only newName is present, both values stay
        // null.
        if (members.containsKey("oldName") && members.containsKey("newName")) {
            oldName = JsonHelpers.getString(jsonObject, "oldName");
            newName = JsonHelpers.getString(jsonObject, "newName");
        }

        // Example: a response without changeNameStatus, oldName and newName gives a status of -1
        // and null names, with the other five fields as read.
        return new ChangeUsernameEntity(availableDiamonds, price, currentName, rights, timeLeft,
                changeNameStatus, oldName, newName);
    }
}
