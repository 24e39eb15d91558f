/*
 * Parses a TrainingTutorialStep. The village-building parent fills the shared fields and the
 * village arrows, and this class then reads the units key as a map from string keys to integers.
 * parseTutorialData forwards to deserialize, so both entry points return the same step.
 */
package org.pelrirel.android.v6.gson.tutorial.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;


import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;

public final class TrainingTutorialStepParser extends VillageBuildingTutorialStepParser<TrainingTutorialStep> {

    public TrainingTutorialStepParser() {
        super(TrainingTutorialStep.class);
    }

    @Override
    public final TutorialData parseTutorialData(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json, typeOfT, context);
    }

    @Override
    public final TrainingTutorialStep deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
        TrainingTutorialStep data = super.deserialize(json, typeOfT, context);

        JsonElement unitCodesElement = json.getAsJsonObject().get("units");
        // Any units value that is present is deserialized as Map<String, Integer> through the
        // TypeToken, so {"a": 5} gives one entry from a to 5. When the key is missing, setUnits is
        // never called.
        if (unitCodesElement != null) {
            Type type = new TypeToken<Map<String, Integer>>() {
            }.getType();
            Map<String, Integer> unitTypeCodes = (Map<String, Integer>) context.deserialize(unitCodesElement, type);
            data.setUnits(unitTypeCodes);
        }
        return data;
    }
}
