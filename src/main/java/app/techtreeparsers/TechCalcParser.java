/*
 * Turns a tech-calculator JSON object into a TechCalcEntity. Six named sections (architecture,
 * guildOfBuilders, militaryAcademy, militaryUniversity, scienceAcademy, university) each become
 * one TechCalcItem, and each is set only when its key is present. The buildings and researches
 * arrays are read element by element through TechCalcBuildingDelegate and
 * TechCalcResearchDelegate. Both delegates call the same static parseItem, so every item, whether
 * from a section or an array, is built from the same five keys.
 */
package app.techtreeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.caclulator.TechCalcItem;

public final class TechCalcParser extends EntityDeserializer {

    /**
     * This method is static so the delegates can reuse it without an instance. Note that the JSON
     * key purposeType is stored as the item's purpose.
     */
    public static TechCalcItem parseItem(JsonObject jsonObject) {
        TechCalcItem item = new TechCalcItem();
        item.setName(JsonHelpers.getString(jsonObject, "name"));
        item.setId(JsonHelpers.getInt(jsonObject, "id"));
        item.setCurrentLevel(JsonHelpers.getInt(jsonObject, "currentLevel"));
        item.setMaxLevel(JsonHelpers.getInt(jsonObject, "maxLevel"));
        item.setPurpose(JsonHelpers.getString(jsonObject, "purposeType"));
        return item;
    }

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TechCalcEntity entity = new TechCalcEntity();
        // The member map is consulted only for key presence. An absent section skips its setter
        // entirely, so that field of the entity is left untouched rather than set from a missing
        // object.
        Map<String, JsonElement> memberSet = jsonObject.asMap();
        if (memberSet.containsKey("architecture")) {
            entity.setArchitecture(parseItem(JsonHelpers
                    .getObject(jsonObject, "architecture")));
        }
        if (memberSet.containsKey("guildOfBuilders")) {
            // The JSON key guildOfBuilders is stored through setGildOfBuilders.
            entity.setGildOfBuilders(parseItem(
                    JsonHelpers.getObject(jsonObject, "guildOfBuilders")));
        }
        if (memberSet.containsKey("militaryAcademy")) {
            entity.setMilitaryAcademy(parseItem(
                    JsonHelpers.getObject(jsonObject, "militaryAcademy")));
        }
        if (memberSet.containsKey("militaryUniversity")) {
            entity.setMilitaryUniversity(parseItem(
                    JsonHelpers.getObject(jsonObject, "militaryUniversity")));
        }
        if (memberSet.containsKey("scienceAcademy")) {
            entity.setScienceAcademy(parseItem(
                    JsonHelpers.getObject(jsonObject, "scienceAcademy")));
        }
        if (memberSet.containsKey("university")) {
            entity.setUniversity(parseItem(
                    JsonHelpers.getObject(jsonObject, "university")));
        }
        // Unlike the six sections above, buildings and researches have no presence check. A
        // missing key is therefore handled by whatever JsonHelpers.getArray does. The cast relies
        // on getArray building its array from TechCalcItem.class.
        entity.setBuildings((TechCalcItem[]) JsonHelpers.getArray(jsonObject, "buildings",
                new TechCalcBuildingDelegate(this), TechCalcItem.class));
        entity.setResearches((TechCalcItem[]) JsonHelpers.getArray(jsonObject, "researches",
                new TechCalcResearchDelegate(this), TechCalcItem.class));

        return entity;
    }
}
