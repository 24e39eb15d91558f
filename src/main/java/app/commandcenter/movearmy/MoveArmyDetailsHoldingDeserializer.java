/*
 * Reads one holding: its id, type, number and name, plus two unit lists, field and garrison. Both
 * lists are read the same way. Every non-null element of the JSON array goes through
 * MoveArmyDetailsDeserializer.parseArmyUnit, the results are sorted, and the list is stored on the
 * holding only if it holds at least one unit.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyDetailsEntity;

public final class MoveArmyDetailsHoldingDeserializer implements JsonHelpers.ElementReader {
    public final MoveArmyDetailsDeserializer deserializer;

    public MoveArmyDetailsHoldingDeserializer(MoveArmyDetailsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        MoveArmyDetailsDeserializer moveArmyDetailsDeserializer = deserializer;
        // Throws NullPointerException when no parent deserializer was given, before any JSON is
        // read.
        moveArmyDetailsDeserializer.getClass();

        JsonObject jsObj = jsonElement.getAsJsonObject();

        MoveArmyDetailsEntity.Holding holding = new MoveArmyDetailsEntity.Holding();

        holding.setHoldingId(JsonHelpers.getInt(jsObj, "holdingId"));
        holding.setHoldingType(JsonHelpers.getInt(jsObj, "holdingType"));
        holding.setHoldingNum(JsonHelpers.getInt(jsObj, "holdingNum"));
        holding.setHoldingName(JsonHelpers.getString(jsObj, "holdingName"));

        ArrayList<MoveArmyDetailsEntity.ArmyUnit> field = new ArrayList<MoveArmyDetailsEntity.ArmyUnit>();
        JsonElement ja = jsObj.get("field");

        // A missing "field" key, or a value that is not an array, such as an object, leaves the
        // list empty, so the setter below is skipped.
        if (ja != null && ja instanceof JsonArray) {
            JsonArray fieldArr = ja.getAsJsonArray();

            for (JsonElement je : fieldArr) {
                if (je != null) {
                    field.add(MoveArmyDetailsDeserializer.parseArmyUnit(moveArmyDetailsDeserializer, je));
                }
            }
        }

        //sort arrays
        if (field.size() > 0) {
            // Collections.sort uses ArmyUnit's own ordering, so ArmyUnit must be Comparable.
            Collections.sort(field);
            // An empty list is never set, so a holding with no field units keeps whatever field
            // value it had when created.
            holding.setField(field);
        }

        ArrayList<MoveArmyDetailsEntity.ArmyUnit> garrison = new ArrayList<MoveArmyDetailsEntity.ArmyUnit>();
        ja = jsObj.get("garrison");
        // Same checks as for field: a missing or non-array "garrison" value leaves this list
        // empty.
        if (ja != null && ja instanceof JsonArray) {
            JsonArray garrArr = ja.getAsJsonArray();
            for (JsonElement je : garrArr) {
                if (je != null) {
                    garrison.add(MoveArmyDetailsDeserializer.parseArmyUnit(moveArmyDetailsDeserializer, je));
                }
            }
        }

        // As with field, garrison is sorted and stored only when it is non-empty.
        if (garrison.size() > 0) {
            Collections.sort(garrison);
            holding.setGarrison(garrison);
        }

        return holding;
    }
}
