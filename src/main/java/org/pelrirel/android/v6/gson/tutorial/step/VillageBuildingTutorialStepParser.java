/*
 * Shared base for step parsers whose steps also carry village arrows. deserialize reads the common
 * tutorial fields through TutorialDataParser.parseTutorialData, then adds the villageArrows
 * integer array. Subclasses call super.deserialize first and then read their own keys.
 * parseTutorialData is rerouted to deserialize, so a call through either method includes the
 * arrows.
 */
package org.pelrirel.android.v6.gson.tutorial.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.gson.tutorial.TutorialDataParser;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.VillageBuildingTutorialStep;

public abstract class VillageBuildingTutorialStepParser<TD extends VillageBuildingTutorialStep> extends TutorialDataParser {

    public VillageBuildingTutorialStepParser(Class dataClass) {
        super(dataClass);
    }

    @Override
    public TutorialData parseTutorialData(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json, typeOfT, context);
    }

    @Override
    public TD deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
        // The unchecked cast relies on dataClass being the same class as TD, which each subclass
        // shown keeps by passing its own step class to the constructor.
        TD data = (TD) super.parseTutorialData(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();
        data.setVillageArrows(getArray(jsonObject, "villageArrows", JsonHelpers.IntegerReader.INSTANCE, Integer.class));

        return data;
    }
}
