/*
 * Reads one trainings element by handing its JSON object and the owning parser to the static
 * BarracksTrainingsParser.parseTrainingsItem, the routine the army-group and trained-units readers
 * also call.
 */
package app.barracks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class TrainingsItemDeserializer implements ElementReader {
    public final BarracksTrainingsParser parent;

    public TrainingsItemDeserializer(BarracksTrainingsParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element is not rejected here.
        JsonObject jsonObject = element != null ? element.getAsJsonObject() : null;
        return BarracksTrainingsParser.parseTrainingsItem(parent, jsonObject);
    }
}
