/*
 * Maps one candidate from the "meldeNor" array to a SelectGeneralInDefenseEntity.GreatPeopleItem
 * with id, image, level, status flags, rarity and two numeric totals. SelectGeneralDeserializer
 * creates this reader, and it is called once per array element.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;

public final class SelectGeneralItemDeserializer implements JsonHelpers.ElementReader {
    public final SelectGeneralDeserializer parent;

    public SelectGeneralItemDeserializer(SelectGeneralDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Expects a non-null JSON object; a null element throws NullPointerException.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        SelectGeneralInDefenseEntity.GreatPeopleItem item =
                new SelectGeneralInDefenseEntity.GreatPeopleItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setImg(JsonHelpers.getString(jsonObject, "img"));
        item.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        // Each "isX" flag goes to the setter without the "is" prefix, for example "isHeir" to
        // setHeir.
        item.setHeir(JsonHelpers.getBoolean(jsonObject, "isHeir"));
        item.setOnMission(JsonHelpers.getBoolean(jsonObject, "isOnMission"));
        item.setEmperor(JsonHelpers.getBoolean(jsonObject, "isEmperor"));
        item.setBaby(JsonHelpers.getBoolean(jsonObject, "isBaby"));
        item.setExiled(JsonHelpers.getBoolean(jsonObject, "isExiled"));
        item.setRarity(JsonHelpers.getString(jsonObject, "rarity"));
        // totalLevelsSum and power are read here, while SelectGovernorItemDeserializer sets
        // neither.
        item.setTotalLevelsSum(JsonHelpers.getInt(jsonObject, "totalLevelsSum"));
        item.setPower(JsonHelpers.getInt(jsonObject, "power"));
        return item;
    }
}
