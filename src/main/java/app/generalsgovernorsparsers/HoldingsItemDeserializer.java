/*
 * Converts one holding from a generals-in-defense response into a
 * GeneralsInDefenseEntity.HoldingsItem. It reads id, type and number and, when present, turns a
 * "selectedGeneral" object into a nested SelectedGeneral. GeneralsInDefenseDeserializer creates
 * this reader, and JsonHelpers calls read once per array element.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;

public final class HoldingsItemDeserializer implements JsonHelpers.ElementReader {
    public final GeneralsInDefenseDeserializer parent;

    public HoldingsItemDeserializer(GeneralsInDefenseDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Expects a non-null JSON object; getAsJsonObject throws for null or any other element
        // kind.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        GeneralsInDefenseEntity.HoldingsItem item = new GeneralsInDefenseEntity.HoldingsItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setType(JsonHelpers.getInt(jsonObject, "type"));
        item.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        // The nested key is "selectedGeneral"; GovernorsHoldingDeserializer reads the same layout
        // under "selectedGovernor".
        JsonObject jo = JsonHelpers.getObject(jsonObject, "selectedGeneral");
        GeneralsInDefenseEntity.HoldingsItem.SelectedGeneral selectedGeneral;
        // When there is no selected-general object, the item stores null instead of an empty
        // SelectedGeneral.
        if (jo == null) {
            selectedGeneral = null;
        } else {
            selectedGeneral = new GeneralsInDefenseEntity.HoldingsItem.SelectedGeneral();
            selectedGeneral.setId(JsonHelpers.getInt(jo, "id"));
            selectedGeneral.setImg(JsonHelpers.getString(jo, "img"));
            selectedGeneral.setLevel(JsonHelpers.getInt(jo, "level"));
            // The flags "isEmperor", "isHeir", "isOnMission" and "isExiled" go to setters without
            // the "is" prefix; unlike the governor form, no baby or skills fields are read.
            selectedGeneral.setEmperor(JsonHelpers.getBoolean(jo, "isEmperor"));
            selectedGeneral.setHeir(JsonHelpers.getBoolean(jo, "isHeir"));
            selectedGeneral.setOnMission(JsonHelpers.getBoolean(jo, "isOnMission"));
            selectedGeneral.setHasPendingTraining(JsonHelpers.getBoolean(jo, "hasPendingTraining"));
            selectedGeneral.setHasPendingSkills(JsonHelpers.getBoolean(jo, "hasPendingSkills"));
            selectedGeneral.setExiled(JsonHelpers.getBoolean(jo, "isExiled"));
            selectedGeneral.setRarity(JsonHelpers.getString(jo, "rarity"));
        }
        item.setSelectedGeneral(selectedGeneral);
        return item;
    }
}
