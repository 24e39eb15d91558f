/*
 * Reads one element of the "wonders" array into a WondersListEntity.WondersItem: scalar fields
 * come through JsonHelpers, while the optional resource and mapCoordinates objects are fetched
 * with Gson's getAsJsonObject and left null when absent. Coordinates end up as an int array rather
 * than an object.
 */
package wonders;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;

public final class WondersItemDeserializer implements JsonHelpers.ElementReader {
    public final WondersListDeserializer owner;

    public WondersItemDeserializer(WondersListDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public Serializable read(JsonElement je) {
        WondersListEntity.Resource resource;
        JsonObject jo = je.getAsJsonObject();
        WondersListEntity.WondersItem item = new WondersListEntity.WondersItem();
        item.setId(JsonHelpers.getInt(jo, "id"));
        item.setName(JsonHelpers.getString(jo, "name"));
        item.setOwnLevel(JsonHelpers.getInt(jo, "ownLevel"));
        item.setOwn(JsonHelpers.getBoolean(jo, "isOwn"));
        item.setAlly(JsonHelpers.getBoolean(jo, "isAlly"));
        item.setDescription(JsonHelpers.getString(jo, "description"));
        item.setSufficientResource(JsonHelpers.getBoolean(jo, "isSufficientResource"));
        item.setCanActivateWonder(JsonHelpers.getBoolean(jo, "canActivateWonder"));
        // Gson's getAsJsonObject returns null for an absent member, giving a null resource; a
        // member that is present but not an object, including JSON null, makes the cast throw
        // ClassCastException.
        JsonObject resourceObject = jo.getAsJsonObject("resource");
        int[] coordinates = null;
        if (resourceObject == null) {
            resource = null;
        } else {
            resource = new WondersListEntity.Resource();
            resource.setType(JsonHelpers.getInt(resourceObject, "type"));
            // Amount is read as a long here, while WonderDeserializer reads its resource amount as
            // an int.
            resource.setAmount(JsonHelpers.getLong(resourceObject, "amount"));
        }
        item.setResource(resource);
        item.setCurrentMaxLevel(JsonHelpers.getInt(jo, "currentMaxLevel"));
        item.setOwnerName(JsonHelpers.getString(jo, "ownerName"));
        JsonObject userCoordinates = jo.getAsJsonObject("mapCoordinates");
        if (userCoordinates != null) {
            // Coordinates become a two-element int array in x, y order; {"x":12,"y":34} gives {12,
            // 34}, and a missing mapCoordinates object leaves the array null.
            coordinates = new int[]{JsonHelpers.getInt(userCoordinates, "x"), JsonHelpers.getInt(userCoordinates, "y")};
        }
        item.setMapCoordinates(coordinates);
        return item;
    }
}
