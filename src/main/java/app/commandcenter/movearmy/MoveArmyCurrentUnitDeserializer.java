/*
 * Reads one unit of the current-army JSON, with its type, name and count, into a
 * MoveArmyCurrentEntity.UnitsItem. It is given a MoveArmyCurrentDeserializer when constructed.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;

public final class MoveArmyCurrentUnitDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyCurrentDeserializer deserializer;

    public MoveArmyCurrentUnitDeserializer(MoveArmyCurrentDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException when no parent deserializer was given; the class returned is
        // not used.
        this.deserializer.getClass();
        MoveArmyCurrentEntity.UnitsItem item = new MoveArmyCurrentEntity.UnitsItem();
        // Type and name are read as strings and count as an int.
        item.setType(JsonHelpers.getString(jsonObject, "type"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setCount(JsonHelpers.getInt(jsonObject, "count"));
        return item;
    }
}
