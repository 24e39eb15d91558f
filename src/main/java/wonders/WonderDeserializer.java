/*
 * Builds a WonderEntity from JSON: an optional "wonder" object is read into a Wonder with its own
 * optional resource and map coordinates, then the top-level title, activation flag and owner list
 * are read. Owner entries are delegated to WonderOwnerDeserializer, which receives this
 * deserializer as its owner. Each nested object is built only when JsonHelpers.getObject returns
 * it, so missing parts become null rather than empty objects.
 */
package wonders;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WonderEntity;

public final class WonderDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject coordinatesObject;
        WonderEntity.Wonder.Resource resource;
        WonderEntity wonderEntity = new WonderEntity();
        JsonObject jo = JsonHelpers.getObject(jsonObject, "wonder");
        // Stays null when the payload has no "wonder" object, and is then stored as null on the
        // entity.
        WonderEntity.Wonder wonder = null;
        if (jo != null) {
            wonder = new WonderEntity.Wonder();
            wonder.setId(JsonHelpers.getInt(jo, "id"));
            wonder.setName(JsonHelpers.getString(jo, "name"));
            wonder.setCurrentMaxLevel(JsonHelpers.getInt(jo, "currentMaxLevel"));
            wonder.setOwnLevel(JsonHelpers.getInt(jo, "ownLevel"));
            wonder.setOwnerName(JsonHelpers.getString(jo, "ownerName"));
            wonder.setDescription(JsonHelpers.getString(jo, "description"));
            WonderEntity.Wonder.MapCoordinates mapCoordinates = null;
            JsonObject resourceObject = JsonHelpers.getObject(jo, "resource");
            // Resource is optional; when absent the wonder gets a null resource. Example:
            // {"type":2,"amount":500} yields type 2 and amount 500, the amount read as an int.
            if (resourceObject == null) {
                resource = null;
            } else {
                resource = new WonderEntity.Wonder.Resource();
                resource.setType(JsonHelpers.getInt(resourceObject, "type"));
                resource.setAmount(JsonHelpers.getInt(resourceObject, "amount"));
            }
            wonder.setResource(resource);
            // Coordinates here are kept as strings, while WondersItemDeserializer reads them as
            // ints.
            coordinatesObject = JsonHelpers.getObject(jo, "mapCoordinates");
            if (coordinatesObject != null) {
                mapCoordinates = new WonderEntity.Wonder.MapCoordinates();
                mapCoordinates.setX(JsonHelpers.getString(coordinatesObject, "x"));
                mapCoordinates.setY(JsonHelpers.getString(coordinatesObject, "y"));
            }
            wonder.setMapCoordinates(mapCoordinates);
            wonder.setSufficientResource(JsonHelpers.getBoolean(jo, "isSufficientResource"));
            wonder.setStateImage(JsonHelpers.getInt(jo, "stateImage"));
        }
        // The top-level fields below are read whether or not a wonder object was present.
        wonderEntity.setWonder(wonder);
        wonderEntity.setWonderTitle(JsonHelpers.getString(jsonObject, "wonderTitle"));
        wonderEntity.setCanActivateWonder(JsonHelpers.getBoolean(jsonObject, "canActivateWonder"));
        // Each owner entry is read by WonderOwnerDeserializer into a WonderOwnersItem.
        wonderEntity.setWonderOwners(JsonHelpers.getArray(jsonObject, "wonderOwners", new WonderOwnerDeserializer(this), WonderEntity.WonderOwnersItem.class));
        return wonderEntity;
    }
}
