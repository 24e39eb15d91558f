/*
 * Reads one JSON object into a new general's SkillsItem, copying id, level, name, description and
 * bonus through JsonHelpers. The CavesAttackDeserializer it holds takes part only through a null
 * check.
 */
package app.entity.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.militaryreport.MilitaryReportGeneralsEntity;

public final class MilitaryGeneralsDeserializer implements JsonHelpers.ElementReader {

    public final CavesAttackDeserializer helper;

    public MilitaryGeneralsDeserializer(CavesAttackDeserializer helper) {
        this.helper = helper;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = null;
        if (jsonElement != null) {
            jsonObject = jsonElement.getAsJsonObject();
        }
        // getClass throws NullPointerException when the reader was built with a null helper,
        // failing before any field is read.
        helper.getClass();
        // A fresh item is made for every element, so items returned for different array entries
        // share no state.
        MilitaryReportGeneralsEntity.General.SkillsItem skillsItem = new MilitaryReportGeneralsEntity.General.SkillsItem();
        skillsItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        skillsItem.setLevel(JsonHelpers.getInt(jsonObject, "level"));
        skillsItem.setName(JsonHelpers.getString(jsonObject, "name"));
        skillsItem.setDescription(JsonHelpers.getString(jsonObject, "description"));
        skillsItem.setBonus(JsonHelpers.getString(jsonObject, "bonus"));
        return skillsItem;
    }
}
