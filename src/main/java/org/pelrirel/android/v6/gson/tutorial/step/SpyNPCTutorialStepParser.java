/*
 * Parses a SpyNPCTutorialStep. The base tutorial fields come via
 * TutorialDataParser.parseTutorialData, and this class then adds an optional NPC and two flags
 * telling whether a spy mission was sent and whether it arrived. As a direct TutorialDataParser
 * subclass it reads no village arrows. parseTutorialData forwards to deserialize, so either call
 * returns the full step.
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
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.SpyNPCTutorialStep;

public final class SpyNPCTutorialStepParser extends TutorialDataParser {

    public SpyNPCTutorialStepParser() {
        super(SpyNPCTutorialStep.class);
    }

    @Override
    public final TutorialData parseTutorialData(
            JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        return deserialize(json, typeOfT, context);
    }

    @Override
    public final SpyNPCTutorialStep deserialize(JsonElement json, Type typeOfT,
                                                    JsonDeserializationContext context) throws JsonParseException {
        SpyNPCTutorialStep data = (SpyNPCTutorialStep) super.parseTutorialData(json, typeOfT, context);

        JsonObject jsonObject = json.getAsJsonObject();

        JsonElement npcElement = jsonObject.get("npc");
        // Only a missing npc key skips this step; any value that is present, a JSON null included,
        // is passed to the context's NPCData deserializer.
        if (npcElement != null) {
            NPCData npc = (NPCData) context.deserialize(npcElement, NPCData.class);
            data.setNpc(npc);
        }

        // The JSON keys carry a spy prefix that the setter names drop.
        data.setMissionSent(getBoolean(jsonObject, "spyMissionSent"));
        data.setMissionArrived(getBoolean(jsonObject, "spyMissionArrived"));

        return data;
    }
}
