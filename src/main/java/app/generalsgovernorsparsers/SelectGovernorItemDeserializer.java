/*
 * Maps one candidate from the "meldeNor" array to a SelectGovernorEntity.GreatPeopleItem with id,
 * image path, level, rarity, and baby, heir, mission and exile flags. SelectGovernorDeserializer
 * creates this reader, and it is invoked once per array element.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;

public final class SelectGovernorItemDeserializer implements JsonHelpers.ElementReader {
    public final SelectGovernorDeserializer parent;

    public SelectGovernorItemDeserializer(SelectGovernorDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Expects a non-null JSON object element; getAsJsonObject throws otherwise.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        parent.getClass();
        SelectGovernorEntity.GreatPeopleItem item = new SelectGovernorEntity.GreatPeopleItem();
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        // The JSON key is "img", but the value is stored through setImgPath.
        item.setImgPath(JsonHelpers.getString(jsonObject, "img"));
        item.setBaby(JsonHelpers.getBoolean(jsonObject, "isBaby"));
        item.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        // Unlike the general candidate reader, this one reads no "isEmperor", "totalLevelsSum" or
        // "power".
        item.setHeir(JsonHelpers.getBoolean(jsonObject, "isHeir"));
        item.setOnMission(JsonHelpers.getBoolean(jsonObject, "isOnMission"));
        item.setExiled(JsonHelpers.getBoolean(jsonObject, "isExiled"));
        item.setRarity(JsonHelpers.getString(jsonObject, "rarity"));
        return item;
    }
}
