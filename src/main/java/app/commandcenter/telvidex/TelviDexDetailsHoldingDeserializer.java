package app.commandcenter.telvidex;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;

/**
 * Reads one holding with its field and garrison units, sorting each list by ArmyUnit's natural
 * order.
 */
public final class TelviDexDetailsHoldingDeserializer implements JsonHelpers.ElementReader {
    public final TelviDexDetailsDeserializer deserializer;

    public TelviDexDetailsHoldingDeserializer(TelviDexDetailsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        TelviDexDetailsDeserializer telviDexDetailsDeserializer = deserializer;
        // Fails early with NullPointerException if the owner is null; parseArmyUnit repeats the
        // same check.
        telviDexDetailsDeserializer.getClass();

        JsonObject jsObj = jsonElement.getAsJsonObject();

        TelviDexDetailsEntity.Holding holding = new TelviDexDetailsEntity.Holding();

        holding.setHoldingId(JsonHelpers.getInt(jsObj, "holdingId"));
        holding.setHoldingType(JsonHelpers.getInt(jsObj, "holdingType"));
        holding.setHoldingNum(JsonHelpers.getInt(jsObj, "holdingNum"));
        holding.setHoldingName(JsonHelpers.getString(jsObj, "holdingName"));

        ArrayList<TelviDexDetailsEntity.ArmyUnit> field = new ArrayList<TelviDexDetailsEntity.ArmyUnit>();
        JsonElement ja = jsObj.get("field");

        // A missing or non-array "field" is skipped quietly rather than throwing.
        if (ja != null && ja instanceof JsonArray) {
            JsonArray fieldArr = ja.getAsJsonArray();

            for (JsonElement je : fieldArr) {
                // Non-null elements that are not objects still make parseArmyUnit throw.
                if (je != null) {
                    field.add(TelviDexDetailsDeserializer.parseArmyUnit(telviDexDetailsDeserializer, je));
                }
            }
        }

        //sort arrays
        if (field.size() > 0) {
            // ArmyUnit must be Comparable, or sort fails. An empty list is never set, so the
            // holding keeps its default field.
            Collections.sort(field);
            holding.setField(field);
        }

        ArrayList<TelviDexDetailsEntity.ArmyUnit> garrison = new ArrayList<TelviDexDetailsEntity.ArmyUnit>();
        ja = jsObj.get("garrison");
        if (ja != null && ja instanceof JsonArray) {
            JsonArray garrArr = ja.getAsJsonArray();
            for (JsonElement je : garrArr) {
                if (je != null) {
                    garrison.add(TelviDexDetailsDeserializer.parseArmyUnit(telviDexDetailsDeserializer, je));
                }
            }
        }

        // The garrison list follows the same rule as field: it is sorted, and set only when
        // non-empty.
        if (garrison.size() > 0) {
            Collections.sort(garrison);
            holding.setGarrison(garrison);
        }

        return holding;
    }
}
