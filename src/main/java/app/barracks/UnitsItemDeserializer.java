/*
 * Reads one unit entry for the barracks disband parser, turning a JSON object into a UnitsItem
 * built from type, name, count, wood, iron and population.
 */
package app.barracks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem;

public final class UnitsItemDeserializer implements ElementReader {

    /**
     * The owning disband parser, which read() never uses.
     */
    public final BarracksDisbandParser parent;

    public UnitsItemDeserializer(BarracksDisbandParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element gives a null object, and parseUnitsItem still passes it to the getters.
        JsonObject jsonObject = element != null ? element.getAsJsonObject() : null;
        return parseUnitsItem(jsonObject);
    }

    /**
     * Gathers all six values first and then calls the UnitsItem constructor once; wood and iron
     * are doubles here, while the recruit reader reads its costs as longs.
     */
    private UnitsItem parseUnitsItem(JsonObject unitJson) {
        String type = JsonHelpers.getString(unitJson, "type");
        String name = JsonHelpers.getString(unitJson, "name");
        int count = JsonHelpers.getInt(unitJson, "count");
        double wood = JsonHelpers.getDouble(unitJson, "wood");
        double iron = JsonHelpers.getDouble(unitJson, "iron");
        int population = JsonHelpers.getInt(unitJson, "population");
        return new UnitsItem(type, name, count, wood, iron, population);
    }
}
