/*
 * Builds a GovernmentsEntity from a governments response. Top-level flags and texts are copied
 * first. Each optional section is then read only when its key is present: the governments map, the
 * change warning, anarchy data and additional bonuses. The governments object goes to
 * JsonHelpers.readMap with a GovernmentConverter made for this call, and the current additional
 * bonuses are split into positive and negative description lists by their type field.
 */
package app.governments;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.governments.GovernmentsEntity;

public final class GovernmentsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject source, Type typeOfT, JsonDeserializationContext context) {
        GovernmentsEntity response = new GovernmentsEntity();
        response.setCanUse(JsonHelpers.getBoolean(source, "canUse"));
        response.setCurrentGovernment(JsonHelpers.getInt(source, "currentGovernment"));
        response.setChangeGovernmentInfo(JsonHelpers.getString(source, "changeGovernmentInfo"));
        response.setCantActivateInfo(JsonHelpers.getString(source, "cantActivateInfo"));
        // When this key is missing, setGovernments is never called, unlike additionalBonusses
        // below, which is set to null explicitly.
        if (source.has("governments")) {
            GovernmentConverter converter = new GovernmentConverter(this);
            JsonObject governmentsObj = source.getAsJsonObject("governments");
            response.setGovernments(JsonHelpers.readMap(governmentsObj, converter));
        }
        if (source.has("changeWarning")) {
            // A Warning is created whenever the key exists, even without a negative array; its
            // negatives are then left unset.
            JsonObject warningObj = source.getAsJsonObject("changeWarning");
            GovernmentsEntity.Warning warning = new GovernmentsEntity.Warning();
            warning.setMessage(JsonHelpers.getString(warningObj, "message"));
            if (warningObj.has("negative")) {
                JsonArray negativeArray = warningObj.getAsJsonArray("negative");
                warning.setNegatives(JsonHelpers.readArray(negativeArray, new WarningNegativeConverter(), String.class));
            }
            response.setChangeWarning(warning);
        }
        if (source.has("anarchyData")) {
            JsonObject anarchyDataObj = source.getAsJsonObject("anarchyData");
            // timeLeft is read as a long, while the two government values are ints.
            GovernmentsEntity.AnarchyData anarchyData = new GovernmentsEntity.AnarchyData();
            anarchyData.setPreviousGovernment(JsonHelpers.getInt(anarchyDataObj, "previousGovernment"));
            anarchyData.setNextGovernment(JsonHelpers.getInt(anarchyDataObj, "nextGovernment"));
            anarchyData.setTimeLeft(JsonHelpers.getLong(anarchyDataObj, "timeLeft"));
            response.setAnarchyData(anarchyData);
        }
        // Like the first fields, the success flag is read from the top-level object.
        response.setSuccessful(JsonHelpers.getBoolean(source, "success"));
        // Stays null unless governmentsAdditionalBonusses is present, so callers get null rather
        // than an empty object.
        GovernmentsEntity.AdditionalBonusses additionalBonusses = null;
        if (source.has("governmentsAdditionalBonusses")) {
            JsonObject additionalBonussesObj = source.getAsJsonObject("governmentsAdditionalBonusses");
            additionalBonusses = new GovernmentsEntity.AdditionalBonusses();
            additionalBonusses.setDaysPerGeneration(JsonHelpers.getInt(additionalBonussesObj, "daysPerGeneration"));
            additionalBonusses.setDaysFromLastGeneration(JsonHelpers.getInt(additionalBonussesObj, "daysFromLastGeneration"));
            additionalBonusses.setCanOpenScreen(JsonHelpers.getBoolean(additionalBonussesObj, "canOpenScreen"));

            // If currentAdditionalBonuses is absent, neither effect list is set.
            if (additionalBonussesObj.has("currentAdditionalBonuses"))
            {
                JsonArray positiveEffects = additionalBonussesObj.getAsJsonArray("currentAdditionalBonuses");

                // Type 1 marks a positive effect, anything else a negative one
                ArrayList<String> positive = new ArrayList<>();
                ArrayList<String> negative = new ArrayList<>();
                for (JsonElement e : positiveEffects.asList())
                {
                    JsonObject bonusObj = e.getAsJsonObject();
                    int type = JsonHelpers.getInt(bonusObj, "type");
                    String effect = JsonHelpers.getString(bonusObj, "description");
                    // For [{type:1, description:A}, {type:2, description:B}], positive becomes [A]
                    // and negative [B]; each list keeps the array's order.
                    if (type == 1)
                    {
                        positive.add(effect);
                    }
                    else
                    {
                        negative.add(effect);
                    }
                }

                additionalBonusses.setPositiveEffects(positive);
                additionalBonusses.setNegativeEffects(negative);
            }
        }

        response.setAdditionalBonusses(additionalBonusses);
        return response;
    }
}
