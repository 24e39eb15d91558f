/*
 * Deserializes a tribune announcements page into a TribuneAnnouncementsEntity. The canPost and
 * isLast flags are read directly, and each element of the items array is built into an ItemsItem
 * by TribuneItemParser.
 */
package app.tribune2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements.TribuneAnnouncementsEntity;

public final class TribuneAnnouncementsParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TribuneAnnouncementsEntity entity = new TribuneAnnouncementsEntity();
        entity.setCanPost(JsonHelpers.getBoolean(jsonObject, "canPost"));
        entity.setLast(JsonHelpers.getBoolean(jsonObject, "isLast"));
        // The cast to ItemsItem[] holds only if getArray builds its array from the ItemsItem.class
        // passed alongside the reader.
        entity.setItems((TribuneAnnouncementsEntity.ItemsItem[]) JsonHelpers
                .getArray(jsonObject, "items", new TribuneItemParser(this), TribuneAnnouncementsEntity.ItemsItem.class));
        return entity;
    }
}
