/*
 * Parses a UserTutorialStep. The base parser reads the shared tutorial fields, and an optional
 * user object is then handed to the context's UserData deserializer. deserialize and
 * parseTutorialData each run this same sequence on their own, so either entry point returns the
 * full step. STEP_TYPES maps the FindUserAndSeeHisProfile step to UserTutorialStep.
 */
package org.pelrirel.android.v6.gson.tutorial.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;


import org.pelrirel.android.v6.gson.tutorial.TutorialDataParser;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;

public final class UserTutorialStepParser extends TutorialDataParser {

    public UserTutorialStepParser() {
        super(UserTutorialStep.class);
    }

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                          JsonDeserializationContext context) throws JsonParseException {
        // The super call reaches the base field reader; calling parseTutorialData on this object
        // would instead run the override below and read the user a second time.
        UserTutorialStep data = (UserTutorialStep) super.parseTutorialData(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement userElement = jsonObject.get("user");
        if(userElement != null) {
            data.setUser((UserData) context.deserialize(userElement, UserData.class));
        }

        return data;
    }

    @Override
    public final TutorialData parseTutorialData(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        UserTutorialStep data = (UserTutorialStep) super.parseTutorialData(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement userElement = jsonObject.get("user");
        if(userElement != null) {
            data.setUser((UserData) context.deserialize(userElement, UserData.class));
        }

        return data;
    }
}
