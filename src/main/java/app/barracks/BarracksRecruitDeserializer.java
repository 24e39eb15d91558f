/*
 * Builds one trainable unit entry for the barracks recruit data from a JSON object. The ten values
 * that the UnitsItem constructor needs are read first. Combat stats, texts and a nested
 * requirements array are then set through setters. Each requirement element is decoded by a
 * RequirementsItemDeserializer that shares this reader's parent parser.
 */
package app.barracks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.barracks.BarracksRecruitEntity;

public final class BarracksRecruitDeserializer implements ElementReader {

    /**
     * The owning recruit parser, which is not read here except to be handed to each requirements
     * reader.
     */
    public final BarracksRecruitParser parent;

    public BarracksRecruitDeserializer(BarracksRecruitParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element yields a null object, which is then passed to every JsonHelpers getter
        // below.
        JsonObject jsonObject = element != null ? element.getAsJsonObject() : null;
        String id = JsonHelpers.getString(jsonObject, "id");
        boolean canTrain = JsonHelpers.getBoolean(jsonObject, "canTrain");
        boolean sufficientResources = JsonHelpers.getBoolean(jsonObject, "isSufficientResources");
        // Each entry goes through INTEGER_READER, and the result is cast to Integer[] so that it
        // matches the constructor parameter.
        Integer[] insufficientResourceTypes = (Integer[]) JsonHelpers.getArray(jsonObject,
                "insufficientResourceTypes", ElementReader.INTEGER_READER, Integer.class);
        int maxToTrain = JsonHelpers.getInt(jsonObject, "maxToTrain");
        int maxFromProvince = JsonHelpers.getInt(jsonObject, "maxFromProvince");
        long wood = JsonHelpers.getLong(jsonObject, "wood");
        long iron = JsonHelpers.getLong(jsonObject, "iron");
        int population = JsonHelpers.getInt(jsonObject, "population");
        float trainingTimePerGroup = JsonHelpers.getFloat(jsonObject, "trainingTimePerGroup");
        BarracksRecruitEntity.GroupsItem.UnitsItem item = new BarracksRecruitEntity.GroupsItem.UnitsItem(id,
                canTrain, sufficientResources, insufficientResourceTypes, maxToTrain, maxFromProvince, wood, iron,
                population, trainingTimePerGroup);
        // These fields are not constructor arguments, so they are filled by setters afterwards;
        // speed, pillage strength and upkeep are read as doubles.
        item.setAttack(JsonHelpers.getInt(jsonObject, "attack"));
        item.setHitPoints(JsonHelpers.getInt(jsonObject, "hitPoints"));
        item.setSpeed(JsonHelpers.getDouble(jsonObject, "speed"));
        item.setCarryingCapacity(JsonHelpers.getInt(jsonObject, "carryingCapacity"));
        item.setPillageStrength(JsonHelpers.getDouble(jsonObject, "pillageStrength"));
        item.setUpkeep(JsonHelpers.getDouble(jsonObject, "upkeep"));
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setDescription(JsonHelpers.getString(jsonObject, "description"));
        // A new RequirementsItemDeserializer is created for every unit read, and it is bound to
        // the same parent.
        item.setRequirements(JsonHelpers.getArray(
                jsonObject, "requirements", new RequirementsItemDeserializer(parent), BarracksRecruitEntity.GroupsItem.UnitsItem.RequirementsItem.class));
        return item;
    }
}
