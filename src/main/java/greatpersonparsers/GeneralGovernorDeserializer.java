/*
 * Builds a GeneralGovernorTabEntity from one JSON object. Top-level counts, flags and the reset
 * cost are copied directly. Four nested objects (insufficient resources, experience points,
 * current training and training costs) each become a sub-entity, or null when absent. Skill lists
 * go through GeneralSkillReader and GovernorSkillReader, which receive this deserializer, while
 * the io item list and both reset item lists go to readers that pass each element back to the Gson
 * context. The max-level flag is derived from experiencePoints.nextLevel before the experience
 * block itself is read.
 */
package greatpersonparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.profile.GeneralGovernorTabEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class GeneralGovernorDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // maxLevel reads nextLevel straight from the experiencePoints object, separately from the
        // ExperiencePoints built below: for example, nextLevel 0 gives true and nextLevel 1200
        // gives false.
        GeneralGovernorTabEntity generalGovernorTabEntity = new GeneralGovernorTabEntity();
        // no experience needed for a next level means the top level is reached
        generalGovernorTabEntity.setMaxLevel(JsonHelpers.getInt(JsonHelpers.getObject(json, "experiencePoints"), "nextLevel") == 0);
        generalGovernorTabEntity.setGovernorLevel(JsonHelpers.getInt(json, "governorLevel"));
        generalGovernorTabEntity.setGeneralLevel(JsonHelpers.getInt(json, "generalLevel"));
        generalGovernorTabEntity.setAssignment(JsonHelpers.getString(json, "assignment"));
        generalGovernorTabEntity.setPendingSkillCount(JsonHelpers.getInt(json, "pendingSkillCount"));
        generalGovernorTabEntity.setLevelUpGovernor(JsonHelpers.getBoolean(json, "levelUpGovernor"));
        generalGovernorTabEntity.setLevelUpGeneral(JsonHelpers.getBoolean(json, "levelUpGeneral"));
        generalGovernorTabEntity.setHasPendingGovernorTraining(JsonHelpers.getBoolean(json, "hasPendingGovernorTraining"));
        generalGovernorTabEntity.setHasPendingGeneralTraining(JsonHelpers.getBoolean(json, "hasPendingGeneralTraining"));
        generalGovernorTabEntity.setHasAvailableTrainingSlot(JsonHelpers.getBoolean(json, "hasAvailableTrainingSlot"));
        generalGovernorTabEntity.setResetDiamondCost(JsonHelpers.getInt(json, "resetDiamondCost"));
        // Each nested block follows the same pattern: start from null, and build and fill the
        // sub-entity only when getObject returns an object, so a missing key leaves the setter
        // called with null.
        GeneralGovernorTabEntity.InsufficientResources insufficientResources = null;
        JsonObject resourcesJson = JsonHelpers.getObject(json, "insufficientResources");
        if (resourcesJson != null) {
            insufficientResources = new GeneralGovernorTabEntity.InsufficientResources();
            insufficientResources.setGold(JsonHelpers.getBoolean(resourcesJson, "gold"));
            insufficientResources.setWood(JsonHelpers.getBoolean(resourcesJson, "wood"));
            insufficientResources.setStone(JsonHelpers.getBoolean(resourcesJson, "stone"));
            insufficientResources.setIron(JsonHelpers.getBoolean(resourcesJson, "iron"));
        }
        generalGovernorTabEntity.setInsufficientResources(insufficientResources);
        // experiencePoints is fetched a second time here, and currentLevel and nextLevel are
        // copied as ints.
        GeneralGovernorTabEntity.ExperiencePoints experiencePoints = null;
        JsonObject experienceJson = JsonHelpers.getObject(json, "experiencePoints");
        if (experienceJson != null) {
            experiencePoints = new GeneralGovernorTabEntity.ExperiencePoints();
            experiencePoints.setCurrentLevel(JsonHelpers.getInt(experienceJson, "currentLevel"));
            experiencePoints.setNextLevel(JsonHelpers.getInt(experienceJson, "nextLevel"));
        }
        generalGovernorTabEntity.setExperiencePoints(experiencePoints);
        // currentTrainingData keeps totalTime, timeLeft and diamondCost, all read as int.
        GeneralGovernorTabEntity.CurrentTrainingData currentTrainingData = null;
        JsonObject currentTrainingJson = JsonHelpers.getObject(json, "currentTrainingData");
        if (currentTrainingJson != null) {
            currentTrainingData = new GeneralGovernorTabEntity.CurrentTrainingData();
            currentTrainingData.setTotalTime(JsonHelpers.getInt(currentTrainingJson, "totalTime"));
            currentTrainingData.setTimeLeft(JsonHelpers.getInt(currentTrainingJson, "timeLeft"));
            currentTrainingData.setDiamondCost(JsonHelpers.getInt(currentTrainingJson, "diamondCost"));
        }
        generalGovernorTabEntity.setCurrentTrainingData(currentTrainingData);
        // trainingData carries the four resource amounts plus time; the same four resource names
        // appear above as booleans in insufficientResources.
        GeneralGovernorTabEntity.TrainingData trainingData = null;
        JsonObject trainingJson = JsonHelpers.getObject(json, "trainingData");
        if (trainingJson != null) {
            trainingData = new GeneralGovernorTabEntity.TrainingData();
            trainingData.setWood(JsonHelpers.getInt(trainingJson, "wood"));
            trainingData.setIron(JsonHelpers.getInt(trainingJson, "iron"));
            trainingData.setStone(JsonHelpers.getInt(trainingJson, "stone"));
            trainingData.setGold(JsonHelpers.getInt(trainingJson, "gold"));
            trainingData.setTime(JsonHelpers.getInt(trainingJson, "time"));
        }
        generalGovernorTabEntity.setTrainingData(trainingData);
        // The skill readers get this deserializer as owner and call getClass on it, so a null
        // owner would fail on every element.
        generalGovernorTabEntity.setGeneralSkills(JsonHelpers.getArray(json, "generalSkills", new GeneralSkillReader(this), GeneralGovernorTabEntity.GeneralSkillsItem.class));
        generalGovernorTabEntity.setGovernorSkills(JsonHelpers.getArray(json, "governorSkills", new GovernorSkillReader(this), GeneralGovernorTabEntity.GovernorSkillsItem.class));
        generalGovernorTabEntity.setAvailableDiamonds(JsonHelpers.getInt(json, "availableDiamonds"));
        // Items are not read field by field: ImperialItemReader forwards each element to the
        // deserialization context passed into createEntity.
        generalGovernorTabEntity.setImperialItems(JsonHelpers.getArray(json, "ioItems", new ImperialItemReader(context), ImperialItem.class));
        generalGovernorTabEntity.setNextPersonId(JsonHelpers.getInt(json, "nextPersonId"));
        generalGovernorTabEntity.setPrevPersonId(JsonHelpers.getInt(json, "prevPersonId"));
        // Both reset lists use ImperialItem as their element type, but each gets its own
        // ResetItemReader, bound to the same context.
        generalGovernorTabEntity.setGeneralResetItems(JsonHelpers.getArray(json, "generalResetItems", new ResetItemReader(context), ImperialItem.class));
        generalGovernorTabEntity.setGovernorResetItems(JsonHelpers.getArray(json, "governorResetItems", new ResetItemReader(context), ImperialItem.class));
        return generalGovernorTabEntity;
    }
}
