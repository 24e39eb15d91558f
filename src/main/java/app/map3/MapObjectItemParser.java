/*
 * Reads one map object from its JSON object into GlobalMapImagesEntity.ObjectsItem: type, level
 * and an optional image holding a path. GlobalMapImagesDeserializer creates one parser and passes
 * it to getArray for the objects array.
 */
package app.map3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.map.GlobalMapImagesEntity;

import json.JsonHelpers;

public final class MapObjectItemParser implements JsonHelpers.ElementReader {

    public final GlobalMapImagesDeserializer imagesDeserializer;

    public MapObjectItemParser(GlobalMapImagesDeserializer imagesDeserializer) {
        this.imagesDeserializer = imagesDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        GlobalMapImagesEntity.ObjectsItem objectsItem = new GlobalMapImagesEntity.ObjectsItem();
        objectsItem.setType(JsonHelpers.getInt(jsonObject, "type"));
        objectsItem.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        JsonObject image = JsonHelpers.getObject(jsonObject, "image");
        // When getObject finds no image object, the item's image is set to null rather than an
        // empty Image, so consumers must check it before reading the path.
        GlobalMapImagesEntity.ObjectsItem.Image imageItem = null;
        if (image != null) {
            imageItem = new GlobalMapImagesEntity.ObjectsItem.Image();
            // Only path is read from the image object, and any other keys in it are ignored.
            imageItem.setPath(JsonHelpers.getString(image, "path"));
        }
        objectsItem.setImage(imageItem);
        return objectsItem;
    }
}
