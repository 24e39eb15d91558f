/*
 * Builds one page of past tickets from the "isLastPage" flag and the "oldTickets" array.
 * OldTicketsItemDeserializer reads each element into an item through JsonHelpers.getArray.
 */
package app.tavern.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;

public final class TavernOldTicketsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT,
                                         JsonDeserializationContext context) {
        TavernOldTicketsEntity tavernOldTickets = new TavernOldTicketsEntity();
        tavernOldTickets.setLastPage(JsonHelpers.getBoolean(json, "isLastPage"));
        // Mirrors the current-tickets page. The OldTicketsItem[] cast holds only if getArray
        // builds its array from the class passed last.
        tavernOldTickets.setOldTickets((TavernOldTicketsEntity.OldTicketsItem[])
                JsonHelpers.getArray(
                        json,
                        "oldTickets",
                        new OldTicketsItemDeserializer(this), TavernOldTicketsEntity.OldTicketsItem.class));

        return tavernOldTickets;
    }
}
