/*
 * Builds a RoadsItinerariesEntity from a response object. It reads two parallel arrays,
 * "renneVikItemList" and "itineraryItemList", each through its own element reader bound to this
 * parser. It then reads the empire-wide income and the isCurrentItineraryMaxLevel flag.
 */
package parsers.commerce;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commerce.RoadsItinerariesEntity;

public final class RoadsItinerariesParser extends EntityDeserializer {

@Override
public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
    RoadsItinerariesEntity entity = new RoadsItinerariesEntity();

        // The JSON key renneVikItemList feeds the imperial road list setter; the key and the
        // entity field names differ, so search by key when tracing a response field.
        entity.setImperialRoadItemList((RoadsItinerariesEntity.ImperialRoadItemListItem[]) JsonHelpers.getArray(json, "renneVikItemList",
                new RoadsImperialRoadItemParser(this), RoadsItinerariesEntity.ImperialRoadItemListItem.class));

        // The cast narrows the helper's result to the itinerary item array the setter takes; the
        // class argument sets the element type the array is built with.
        entity.setItineraryItemList((RoadsItinerariesEntity.ItineraryItemListItem[]) JsonHelpers.getArray(json, "itineraryItemList",
                new RoadsItineraryItemParser(this), RoadsItinerariesEntity.ItineraryItemListItem.class));

    entity.setWholeEmpireIncome(JsonHelpers.getInt(json, "wholeEmpireIncome"));
    entity.setCurrentItineraryMaxLevel(JsonHelpers.getBoolean(json, "isCurrentItineraryMaxLevel"));
    return entity;
}

}
