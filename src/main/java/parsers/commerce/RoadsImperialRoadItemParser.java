/*
 * Maps one element of the "renneVikItemList" array onto a
 * RoadsItinerariesEntity.ImperialRoadItemListItem with name, potential, level, gold, holding id
 * and development id. RoadsItinerariesParser creates it with itself as parent for each parse.
 */
package parsers.commerce;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;

/**
 * Reads one entry of "renneVikItemList"; its fields match the itinerary entries, but the
 * result is a different item type.
 */
public final class RoadsImperialRoadItemParser implements JsonHelpers.ElementReader {
        public final RoadsItinerariesParser parent;

        public RoadsImperialRoadItemParser(RoadsItinerariesParser parent) {
            this.parent = parent;
        }

@Override
public final Serializable read(JsonElement json) {
    // Gson throws IllegalStateException if this entry is not a JSON object.
    JsonObject jsonObject = json.getAsJsonObject();

    RoadsItinerariesEntity.ImperialRoadItemListItem item = new RoadsItinerariesEntity.ImperialRoadItemListItem();
    // The six keys are read exactly as in RoadsItineraryItemParser, so a key added to the entries
    // of both lists has to be added in both readers.
    item.setName(JsonHelpers.getString(jsonObject, "name"));
    item.setPotential(JsonHelpers.getInt(jsonObject, "potential"));
    item.setLevel(JsonHelpers.getInt(jsonObject, "level"));
    item.setGold(JsonHelpers.getInt(jsonObject, "gold"));
    item.setHoldingId(JsonHelpers.getInt(jsonObject, "holdingId"));
    item.setDevelopmentId(JsonHelpers.getInt(jsonObject, "developmentId"));
    return item;
}
}
