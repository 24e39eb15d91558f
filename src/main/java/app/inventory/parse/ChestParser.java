/*
 * Turns one JSON element into an InventoryChestTabEntity.Chest with category id, description and
 * an optional Resource holding wood, iron, stone and gold counts; it serves as a JsonHelpers
 * element reader and holds a DrawingDownOfferDeserializer.
 */
package app.inventory.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.inventory.InventoryChestTabEntity;

public final class ChestParser implements JsonHelpers.ElementReader {
    public final DrawingDownOfferDeserializer parser;

    public ChestParser(DrawingDownOfferDeserializer drawingDownOfferDeserializer) {
        this.parser = drawingDownOfferDeserializer;
    }

    @Override // json.JsonHelpers.ElementReader
    public final Serializable read(JsonElement jsonElement) {
        // A null element becomes a null object rather than an exception, and the field lookups
        // below then receive that null; unlike the other readers, the element itself is not
        // dereferenced.
        JsonObject asJsonObject = jsonElement != null ? jsonElement.getAsJsonObject() : null;
        DrawingDownOfferDeserializer drawingDownOfferDeserializer = this.parser;
        drawingDownOfferDeserializer.getClass();
        InventoryChestTabEntity.Chest chest = new InventoryChestTabEntity.Chest();
        chest.setCategoryId(JsonHelpers.getInt(asJsonObject, "categoryId"));
        chest.setDescription(JsonHelpers.getString(asJsonObject, "description"));
        // Resource stays null whenever getObject yields no "resources" object, and that null is
        // still stored on the chest.
        InventoryChestTabEntity.Resource resource = null;
        JsonObject resourcesJson = JsonHelpers.getObject(asJsonObject, "resources");
        if (resourcesJson != null) {
            resource = new InventoryChestTabEntity.Resource();
            resource.setWood(JsonHelpers.getInt(resourcesJson, "wood"));
            resource.setIron(JsonHelpers.getInt(resourcesJson, "iron"));
            resource.setStone(JsonHelpers.getInt(resourcesJson, "stone"));
            resource.setGold(JsonHelpers.getInt(resourcesJson, "gold"));
        }
        chest.setResources(resource);
        return chest;
    }
}
