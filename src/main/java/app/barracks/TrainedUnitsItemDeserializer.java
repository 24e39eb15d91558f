/*
 * Reads one trained-units element by passing its JSON object and the owning parser to
 * BarracksTrainingsParser.parseTrainingsItem, the same path that ArmyGroupDeserializer and
 * TrainingsItemDeserializer take.
 */
package app.barracks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class TrainedUnitsItemDeserializer implements ElementReader {
    public final BarracksTrainingsParser parent;

    public TrainedUnitsItemDeserializer(BarracksTrainingsParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element maps to a null object.
        JsonObject jsonObject = element != null ? element.getAsJsonObject() : null;
        return BarracksTrainingsParser.parseTrainingsItem(parent, jsonObject);
    }
}
