/*
 * Parses an NPCTutorialStep. The shared tutorial fields come from
 * TutorialDataParser.parseTutorialData, and this class then adds an optional NPC object and three
 * progress flags: mobilization done, attack going and report available. It extends
 * TutorialDataParser directly, so no village arrows are read. parseTutorialData is rerouted to
 * deserialize, so both entry points give the same result.
 */
package org.pelrirel.android.v6.gson.tutorial.step;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;


import org.pelrirel.android.v6.gson.tutorial.TutorialDataParser;
import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;

public final class NPCTutorialStepParser extends TutorialDataParser {

    public NPCTutorialStepParser() {
        super(NPCTutorialStep.class);
    }

    @Override
    public final TutorialData parseTutorialData(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json, typeOfT, context);
    }

    @Override
    public final NPCTutorialStep deserialize(JsonElement json, Type typeOfT,
                                                JsonDeserializationContext context) throws JsonParseException {
        // The explicit super call reaches the base field reader rather than the override above,
        // which would loop back into this method. The cast holds because the constructor passes
        // NPCTutorialStep.class as dataClass.
        NPCTutorialStep data = (NPCTutorialStep) super.parseTutorialData(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();

        // get returns null when the key is absent; an explicit JSON null also leaves npc unset.
        JsonElement npcElement = jsonObject.get("npc");
        if (npcElement != null && !npcElement.isJsonNull()) {
            NPCData npc = (NPCData) context.deserialize(npcElement, NPCData.class);
            data.setNpc(npc);
        }

        data.setMobilizationDone(getBoolean(jsonObject, "mobilizationDone"));
        data.setAttackIsGoing(getBoolean(jsonObject, "attackIsGoing"));
        data.setReportAvailable(getBoolean(jsonObject, "reportAvailable"));

        return data;
    }
}
