/*
 * Converts one element of the "ticketPacks" array into a TicketPack.
 * TavernLoadBuyTicketsDeserializer creates it with itself as owner and passes it to
 * JsonHelpers.getArray.
 */
package app.tavern.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;

public final class TicketPackDeserializer implements JsonHelpers.ElementReader {
    public final TavernLoadBuyTicketsDeserializer owner;

    public TicketPackDeserializer(TavernLoadBuyTicketsDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonItem = element.getAsJsonObject();
        TavernLoadBuyTicketsEntity.TicketPack ticketPack = new TavernLoadBuyTicketsEntity.TicketPack();
        ticketPack.setDiamonds(JsonHelpers.getInt(jsonItem, "diamonds"));
        ticketPack.setGold(JsonHelpers.getInt(jsonItem, "gold"));
        ticketPack.setAmount(JsonHelpers.getInt(jsonItem, "amount"));
        // The JSON key "ioItemCount" feeds setItemCountCost, a different name, so a search by one
        // name will not find the other.
        ticketPack.setItemCountCost(JsonHelpers.getInt(jsonItem, "ioItemCount"));
        return ticketPack;
    }
}
