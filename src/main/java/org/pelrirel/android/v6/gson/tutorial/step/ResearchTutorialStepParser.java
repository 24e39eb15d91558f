/*
 * Parses a ResearchTutorialStep. The village-building parent reads the shared fields and the
 * village arrows, and this class then adds the research ids and a research purpose text.
 * parseTutorialData forwards to deserialize, so both entry points return the complete step.
 */
package org.pelrirel.android.v6.gson.tutorial.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;

public final class ResearchTutorialStepParser extends VillageBuildingTutorialStepParser<ResearchTutorialStep> {

    public ResearchTutorialStepParser() {
        super(ResearchTutorialStep.class);
    }

    @Override
    public final TutorialData parseTutorialData(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json, typeOfT, context);
    }

    @Override
    public final ResearchTutorialStep deserialize(JsonElement json, Type typeOfT,
                                                     JsonDeserializationContext context) throws JsonParseException {
        ResearchTutorialStep data = super.deserialize(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();
        // researchIds is read as an array of Integer with the shared IntegerReader, and the result
        // is cast to Integer[] before it reaches setResearchIds.
        data.setResearchIds((Integer[]) getArray(jsonObject, "researchIds", JsonHelpers.IntegerReader.INSTANCE, Integer.class));
        data.setResearchPurpose(getString(jsonObject, "researchPurpose"));

        return data;
    }
}
