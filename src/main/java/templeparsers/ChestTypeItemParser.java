/*
 * Reads one element of the chest types array into a ChestTypesItem that holds only its price.
 */
package templeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.temple.TempleChestsEntity;

public final class ChestTypeItemParser implements ElementReader {
    public final TempleChestsDeserializer deserializer;

    public ChestTypeItemParser(TempleChestsDeserializer templeChestsDeserializer) {
        this.deserializer = templeChestsDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject o = jsonElement.getAsJsonObject();
        // Throws NullPointerException when the parser was built with a null deserializer; the
        // returned class is not used.
        this.deserializer.getClass();
        TempleChestsEntity.ChestTypesItem item = new TempleChestsEntity.ChestTypesItem();
        item.setPrice(JsonHelpers.getInt(o, "price"));
        return item;
    }
}
