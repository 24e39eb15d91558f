/*
 * Converts one element of the "oldTickets" array into an OldTicketsItem.
 * TavernOldTicketsDeserializer creates it with itself as owner and passes it to
 * JsonHelpers.getArray.
 */
package app.tavern.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernOldTicketsEntity;

public final class OldTicketsItemDeserializer implements JsonHelpers.ElementReader {
    public final TavernOldTicketsDeserializer owner;

    public OldTicketsItemDeserializer(TavernOldTicketsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonItem = element.getAsJsonObject();
        TavernOldTicketsEntity.OldTicketsItem itemEntity = new TavernOldTicketsEntity.OldTicketsItem();
        itemEntity.setTicketCode(JsonHelpers.getString(jsonItem, "ticketCode"));
        itemEntity.setDate(JsonHelpers.getString(jsonItem, "date"));
        // Compared with a current ticket, an old one adds the "isWinning" flag, stored through
        // setWinning, and the other four fields use the same keys.
        itemEntity.setWinning(JsonHelpers.getBoolean(jsonItem, "isWinning"));
        itemEntity.setType(JsonHelpers.getInt(jsonItem, "type"));
        itemEntity.setPrice(JsonHelpers.getInt(jsonItem, "price"));

        return itemEntity;
    }
}
