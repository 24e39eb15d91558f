/*
 * Reads one JSON element into a trainings item by handing it, along with the owning parser, to the
 * shared static BarracksTrainingsParser.parseTrainingsItem.
 */
package app.barracks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class ArmyGroupDeserializer implements ElementReader {
    public final BarracksTrainingsParser parent;

    public ArmyGroupDeserializer(BarracksTrainingsParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element becomes a null object, which is still passed on to the parser.
        JsonObject jsonObject = element != null ? element.getAsJsonObject() : null;
        return BarracksTrainingsParser.parseTrainingsItem(parent, jsonObject);
    }
}
