/*
 * Builds one ChestsItem, plus its optional nested Resources, from a single element of the chests
 * array. ResourceCasketsDeserializer creates this reader and passes it to JsonHelpers.getArray,
 * which calls read for the array's elements.
 */
package app.json.adapters;

import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getObject;
import static json.JsonHelpers.getString;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity.ChestsItem;

public final class ChestsItemDeserializer implements JsonHelpers.ElementReader {

    /**
     * Holds the deserializer that created this reader; ResourceCasketsDeserializer passes itself
     * here.
     */
    public final ResourceCasketsDeserializer outer;

    public ChestsItemDeserializer(ResourceCasketsDeserializer outer) {
        this.outer = outer;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // Gson's getAsJsonObject throws if the array element is not a JSON object, so every chests
        // entry must be an object.
        JsonObject chestsItemObject = element.getAsJsonObject();

        ChestsItem chestsItem = new ChestsItem();
        chestsItem.setImageUrl(getString(chestsItemObject, "imageUrl"));
        chestsItem.setId(getInt(chestsItemObject, "id"));
        chestsItem.setHours(getInt(chestsItemObject, "hours"));
        chestsItem.setCount(getInt(chestsItemObject, "count"));
        chestsItem.setOpened(getBoolean(chestsItemObject, "isOpened"));

        // setResources is called on both paths, so a chest with no resources object ends up with
        // resources explicitly set to null.
        ChestsItem.Resources resources = null;
        JsonObject resourcesObject = getObject(chestsItemObject, "resources");
        if (resourcesObject != null) {
            resources = new ChestsItem.Resources();
            resources.setWood(getInt(resourcesObject, "wood"));
            resources.setStone(getInt(resourcesObject, "stone"));
            resources.setIron(getInt(resourcesObject, "iron"));
            resources.setGold(getInt(resourcesObject, "gold"));
        }
        chestsItem.setResources(resources);

        return chestsItem;
    }
}
