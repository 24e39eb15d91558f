/*
 * Builds one page of current tickets from the "isLastPage" flag and the "currentTickets" array.
 * CurrentTicketsItemDeserializer turns each array element into an item through
 * JsonHelpers.getArray.
 */
package app.tavern.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;

public final class TavernCurrentTicketsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT,
                                         JsonDeserializationContext context) {
        TavernCurrentTicketsEntity tavernCurrentTickets = new TavernCurrentTicketsEntity();
        tavernCurrentTickets.setLastPage(JsonHelpers.getBoolean(json, "isLastPage"));
        // The CurrentTicketsItem[] cast only succeeds if getArray creates its array with the class
        // passed as the last argument, so that argument and the cast must name the same type.
        tavernCurrentTickets.setCurrentTickets((TavernCurrentTicketsEntity.CurrentTicketsItem[])
                JsonHelpers.getArray(
                        json,
                        "currentTickets",
                        new CurrentTicketsItemDeserializer(this), TavernCurrentTicketsEntity.CurrentTicketsItem.class));

        return tavernCurrentTickets;
    }
}
