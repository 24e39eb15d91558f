/*
 * Gson entity deserializer that builds a DrawingDownOfferEntity from one JSON object using three
 * read styles. Nested objects go back through the Gson context, arrays go through per-element
 * parsers, and scalars are read directly with JsonHelpers.
 */
package app.inventory.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;
import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.Diamonds;
import org.pelrirel.android.v6.mvc.entity.specialOffers.DrawingDownOfferEntity;
import org.pelrirel.android.v6.mvc.entity.specialOffers.Premium;
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity;

/**
 * Builds the drawing-down offer; any part may be absent and then stays null. Chests are read by
 * ChestParser, items through the context.
 */
public final class DrawingDownOfferDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // Arguments are positional, so their order must match the entity constructor. Both premium
        // and lorleZo are read as Premium. The has() checks make diamondPrice and
        // availableDiamonds null when their key is absent. ChestParser receives this deserializer,
        // while ImperialItemParser receives the context.
        return new DrawingDownOfferEntity(
                JsonHelpers.deserializeAs(context, json.get("diamonds"), Diamonds.class),
                JsonHelpers.deserializeAs(context, json.get("timedDiamonds"), TournamentProgressEntity.Diamond.class),
                JsonHelpers.deserializeAs(context, json.get("premium"), Premium.class),
                JsonHelpers.deserializeAs(context, json.get("lorleZo"), Premium.class),
                JsonHelpers.getArray(json, "chests", new ChestParser(this), InventoryChestTabEntity.Chest.class),
                JsonHelpers.getArray(json, "items", new ImperialItemParser(context), ImperialItem.class),
                JsonHelpers.getString(json, "itemsTitle"),
                json.has("diamondPrice") ? JsonHelpers.getLong(json, "diamondPrice") : null,
                json.has("availableDiamonds") ? JsonHelpers.getLong(json, "availableDiamonds") : null,
                JsonHelpers.getString(json, "title"),
                JsonHelpers.getString(json, "description"));
    }
}
