/*
 * Deserializes the tutorial step fields that all steps share into an instance of a configurable
 * TutorialData subclass, and is the base class the step parsers extend. deserialize first checks
 * whether the parser targets plain TutorialData. If it does, the step name is looked up in
 * STEP_TYPES and a match is handed back to the Gson context as that step class. Otherwise
 * parseTutorialData creates the instance reflectively and fills state, version, step position,
 * summary, description, rewards, advice and balloons. Subclasses call parseTutorialData through
 * super and then read their own extra keys.
 */
package org.pelrirel.android.v6.gson.tutorial;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import json.JsonHelpers;


import org.pelrirel.android.v6.mvc.entity.tutorial.RewardData;
import org.pelrirel.android.v6.mvc.entity.tutorial.TutorialData;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.BuildTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.HireTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.NPCTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.ResearchTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.TrainingTutorialStep;
import org.pelrirel.android.v6.mvc.entity.tutorial.steps.UserTutorialStep;

public class TutorialDataParser<TD extends TutorialData> extends JsonHelpers
        implements JsonDeserializer {

    /**
     * Class that parseTutorialData instantiates; it also decides whether deserialize consults
     * STEP_TYPES, which happens only when it is exactly TutorialData.class.
     */
    public final Class<TD> dataClass;

    /** The step types of the steps whose handlers take more than plain tutorial data. */
    public static final Map<String, Class<?>> STEP_TYPES = new HashMap<>();

    static {
        // Several step names share one class: both research steps map to ResearchTutorialStep and
        // four names map to BuildTutorialStep. A name absent from this map is parsed as plain
        // data.
        STEP_TYPES.put("HirePopulation", HireTutorialStep.class);
        STEP_TYPES.put("BuildPalaceAndMeetMeldeNor", BuildTutorialStep.class);
        STEP_TYPES.put("ResearchMedicineOrArchitecture", ResearchTutorialStep.class);
        STEP_TYPES.put("ResearchMeleAttackOrArmor", ResearchTutorialStep.class);
        STEP_TYPES.put("BuildArcherBarracks", BuildTutorialStep.class);
        STEP_TYPES.put("RecruitSwordsmanOrBatteringRam", TrainingTutorialStep.class);
        STEP_TYPES.put("MobilizeArmyAndAttackNpc", NPCTutorialStep.class);
        STEP_TYPES.put("GarissonArmy", BuildTutorialStep.class);
        STEP_TYPES.put("SelectEmperorSkill", BuildTutorialStep.class);
        STEP_TYPES.put("FindUserAndSeeHisProfile", UserTutorialStep.class);
    }

    public TutorialDataParser(Class<TD> dataClass) {
        this.dataClass = dataClass;
    }

    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A step read as plain tutorial data (the village's globalData) is read as the step type
        // its handler (TutorialRegistry) takes: the beginner protection step carries the user step.
        Class<?> stepClass = dataClass == TutorialData.class
                ? STEP_TYPES.get(getString(json.getAsJsonObject(), "stepName")) : null;
        // A match is deserialized by whatever deserializer the context holds for the step class,
        // so the returned object is that subclass rather than dataClass. With no match, or when
        // dataClass is a subclass, the shared fields are read here instead.
        if (stepClass != null) {
            return context.deserialize(json, stepClass);
        }
        return parseTutorialData(json, typeOfT, context);
    }

    public TD parseTutorialData(JsonElement json, Type typeOfT,
                                 JsonDeserializationContext context) throws JsonParseException {
        TD data = null;
        JsonObject jsonObject = json.getAsJsonObject();
        try {
            // Class.newInstance needs an accessible no-argument constructor. If it fails, the
            // error is logged, data stays null and the method returns null without reading any
            // field.
            data = dataClass.newInstance();
        } catch (InstantiationException ie) {
            Log.e("TutorialDataParser", "Could not instantiate " + dataClass.getCanonicalName());
        } catch (IllegalAccessException iae) {
            Log.e("TutorialDataParser", "Could not instantiate " + dataClass.getCanonicalName());
        }

        if(data != null) {
            int state = getInt(jsonObject, "state");
            data.setState(state);

            data.setTutorialVersion(getInt(jsonObject, "tutorialVersion"));

            String stepName = getString(jsonObject, "stepName");
            data.setStepName(stepName);
            int stepIndex = getInt(jsonObject, "stepIndex");
            data.setStepIndex(stepIndex);
            data.setStepCount(getInt(jsonObject, "stepCount"));

            // The summary is skipped only for the BeginTutorial step in state 1; every other step
            // or state reads it, so BeginTutorial in state 2 still gets a summary.
            if ((!"BeginTutorial".equals(stepName) || state != 1)) {
                data.setSummary(getString(jsonObject, "summary"));
            }

            String description = getString(jsonObject, "description");
            // For the first step, a description made of two paragraphs keeps only the second:
            // "Welcome\n\nBuild it" becomes "Build it". Three paragraphs give three parts and stay
            // whole. "Welcome\n\n" splits to a single part because split drops trailing empty
            // strings, so it also stays whole.
            if (stepIndex == 0 && description.contains("\n\n")) {
                String[] split = description.split("\n\n");
                if (split.length == 2) {
                    description = split[1];
                }
            }
            data.setDescription(description);

            RewardData[] rewardData = null;
            JsonElement rewardDataElement = jsonObject.get("rewardData");
            // Rewards are set to null when the key is missing or not an array; otherwise each
            // element goes through the context's deserializer for RewardData.
            if (rewardDataElement != null && rewardDataElement instanceof JsonArray) {
                JsonArray rewardDataArray = rewardDataElement.getAsJsonArray();
                rewardData = (RewardData[]) context.deserialize(rewardDataArray, RewardData[].class);
            }
            data.setRewardData(rewardData);

            data.setAdvice(getString(jsonObject, "advice"));

            JsonElement baloonsElement = jsonObject.get("baloons");
            // Unlike rewards, balloons are set only when the key holds a JSON object, so otherwise
            // setBalloons is never called. The TypeToken carries the Map<String, String> generic
            // type that a plain class literal would lose.
            if (baloonsElement != null && baloonsElement instanceof JsonObject) {
                JsonObject baloonsObject = baloonsElement.getAsJsonObject();
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> balloons = (Map<String, String>) context.deserialize(baloonsObject, type);
                data.setBalloons(balloons);
            }
        }

        return data;
    }
}
