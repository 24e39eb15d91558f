/*
 * Reads one unit of the current-move JSON, with its type, name and count, into a
 * MoveArmyCurrentMoveEntity.UnitsItem. It is given a MoveArmyCurrentMoveDeserializer when
 * constructed.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentMoveEntity;

public final class MoveArmyCurrentMoveUnitDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyCurrentMoveDeserializer deserializer;

    public MoveArmyCurrentMoveUnitDeserializer(MoveArmyCurrentMoveDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        // Throws NullPointerException when no parent deserializer was given; the class returned is
        // not used.
        this.deserializer.getClass();
        MoveArmyCurrentMoveEntity.UnitsItem item = new MoveArmyCurrentMoveEntity.UnitsItem();
        // Type and name are read as strings and count as an int, so a unit's type is kept as text.
        item.setType(JsonHelpers.getString(jsonObject, "type"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setCount(JsonHelpers.getInt(jsonObject, "count"));
        return item;
    }
}
