/*
 * Converts one element of the "currentTickets" array into a CurrentTicketsItem.
 * TavernCurrentTicketsDeserializer creates it with itself as owner and gives it to
 * JsonHelpers.getArray.
 */
package app.tavern.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernCurrentTicketsEntity;

public final class CurrentTicketsItemDeserializer implements JsonHelpers.ElementReader {
    public final TavernCurrentTicketsDeserializer owner;

    public CurrentTicketsItemDeserializer(TavernCurrentTicketsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonItem = element.getAsJsonObject();
        TavernCurrentTicketsEntity.CurrentTicketsItem itemEntity = new TavernCurrentTicketsEntity.CurrentTicketsItem();
        // ticketCode and date stay strings as sent, while price and type are read as ints, so the
        // date is not parsed or checked here.
        itemEntity.setTicketCode(JsonHelpers.getString(jsonItem, "ticketCode"));
        itemEntity.setDate(JsonHelpers.getString(jsonItem, "date"));
        itemEntity.setPrice(JsonHelpers.getInt(jsonItem, "price"));
        itemEntity.setType(JsonHelpers.getInt(jsonItem, "type"));

        return itemEntity;
    }
}
