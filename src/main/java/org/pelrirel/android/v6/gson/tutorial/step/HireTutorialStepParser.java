/*
 * Parses a HireTutorialStep by reading the common fields and the village arrows through the parent
 * class, then the optional requiredWorkers map. deserialize and parseTutorialData both return the
 * same fully populated step.
 */
package org.pelrirel.android.v6.gson.tutorial.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;


import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;

public final class HireTutorialStepParser extends VillageBuildingTutorialStepParser<HireTutorialStep> {

    public HireTutorialStepParser() {
        super(HireTutorialStep.class);
    }

    @Override
    public final TutorialData parseTutorialData(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json, typeOfT, context);
    }

    @Override
    public final HireTutorialStep deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
        HireTutorialStep data = super.deserialize(json, typeOfT, context);

        JsonElement requiredWorkersElement = json.getAsJsonObject().get("requiredWorkers");
        // requiredWorkers is set only when the key holds a JSON object; a missing key, a null or
        // an array leaves the step's map untouched. The TypeToken keeps the Map<String, Integer>
        // generic type, so Gson converts each value to an Integer: {"k": 3} becomes a map from k
        // to 3.
        if (requiredWorkersElement != null && requiredWorkersElement instanceof JsonObject) {
            Type type = new TypeToken<Map<String, Integer>>() {
            }.getType();
            Map<String, Integer> requiredWorkers = (Map<String, Integer>) context.deserialize(requiredWorkersElement, type);
            data.setRequiredWorkers(requiredWorkers);
        }
        return data;
    }
}
