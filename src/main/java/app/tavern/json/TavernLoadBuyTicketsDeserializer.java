/*
 * Builds a TavernLoadBuyTicketsEntity from the ticket-buying JSON: reward and sold count as ints,
 * a ticketPacks array read by TicketPackDeserializer, gold and diamond balances as longs, and
 * optionally one inventory item. The item is not parsed here but handed to the Gson context, which
 * applies whatever adapter is registered for ImperialItem.
 */
package app.tavern.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.tavern.TavernLoadBuyTicketsEntity;

public final class TavernLoadBuyTicketsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT,
                                         JsonDeserializationContext context) {
        TavernLoadBuyTicketsEntity buyTicketsEntity = new TavernLoadBuyTicketsEntity();
        buyTicketsEntity.setReward(JsonHelpers.getInt(json, "reward"));
        buyTicketsEntity.setSoldTickets(JsonHelpers.getInt(json, "soldTickets"));
        buyTicketsEntity.setTicketPacks((TavernLoadBuyTicketsEntity.TicketPack[])
                JsonHelpers.getArray(
                        json,
                        "ticketPacks",
                        new TicketPackDeserializer(this), TavernLoadBuyTicketsEntity.TicketPack.class));
        // Balances are read as longs while the pack prices are ints.
        buyTicketsEntity.setAvailableGold(JsonHelpers.getLong(json, "availableGold"));
        buyTicketsEntity.setAvailableDiamonds(JsonHelpers.getLong(json, "availableDiamonds"));
        if (json.has("ioItems")) {
            // The has check means an absent key never reaches getAsJsonArray. With an empty array
            // setIoItems is not called, so the entity keeps whatever ioItems value it was
            // constructed with.
            JsonArray ioItemsArray = json.getAsJsonArray("ioItems");
            // Only the first entry of the ioItems array is used.
            if (ioItemsArray != null && ioItemsArray.size() > 0) {
                JsonElement ioItemElement = ioItemsArray.get(0);
                buyTicketsEntity.setIoItems((ImperialItem) context.deserialize(ioItemElement, ImperialItem.class));
            }
        }
        return buyTicketsEntity;
    }
}
