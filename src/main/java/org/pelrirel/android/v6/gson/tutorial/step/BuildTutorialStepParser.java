/*
 * Parses a BuildTutorialStep. The parent class reads the shared tutorial fields and the village
 * arrows, and this class then adds the building id, the building purpose and the started and
 * finished flags. parseTutorialData is redirected to deserialize, so either entry point yields the
 * full step.
 */
package org.pelrirel.android.v6.gson.tutorial.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;

public final class BuildTutorialStepParser extends VillageBuildingTutorialStepParser<BuildTutorialStep> {

    public BuildTutorialStepParser() {
        super(BuildTutorialStep.class);
    }

    @Override
    public final TutorialData parseTutorialData(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json, typeOfT, context);
    }

    @Override
    public final BuildTutorialStep deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
        // super.deserialize reaches the base field reader through explicit super calls, so this
        // step never recurses back into the overriding parseTutorialData above.
        BuildTutorialStep data = super.deserialize(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();
        data.setBuildingId(getInt(jsonObject, "buildingId"));
        data.setBuildingPurpose(getString(jsonObject, "buildingPurpose"));
        data.setBuildStarted(getBoolean(jsonObject, "buildingStarted"));
        data.setBuildFinished(getBoolean(jsonObject, "buildingFinished"));

        return data;
    }
}
