/*
 * Maps one JSON object to a BarbarianCampEntity, including an optional nested "availableActions"
 * object that becomes an AvailableActions value. Camp level and type are kept as strings read from
 * "levelNC" and "typeNC", unlike NpcDeserializer, which reads its level as an int.
 */
package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;

public final class BarbarianCampDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        BarbarianCampEntity entity = new BarbarianCampEntity();

        entity.setId(JsonHelpers.getInt(json, "id"));
        entity.setNomadCampId(JsonHelpers.getString(json, "nomadCampId"));
        entity.setNomadCampTypeName(JsonHelpers.getString(json, "nomadCampTypeName"));
        entity.setLevel(JsonHelpers.getString(json, "levelNC"));
        entity.setDistance(JsonHelpers.getInt(json, "distance"));
        JsonObject actionsJson = JsonHelpers.getObject(json, "availableActions");
        BarbarianCampEntity.AvailableActions actions;
        // When getObject returns null the entity gets a null actions value, not one with every
        // flag false, so code reading getAvailableActions must handle null.
        if (actionsJson == null) {
            actions = null;
        } else {
            actions = new BarbarianCampEntity.AvailableActions();
            actions.setCanAnnex(JsonHelpers.getBoolean(actionsJson, "canAnnex"));
            // The JSON key "canTurnIntoDormelix" feeds the canTurnIntoVassal property; the key and
            // property names differ.
            actions.setCanTurnIntoVassal(JsonHelpers.getBoolean(actionsJson, "canTurnIntoDormelix"));
            actions.setCanAttack(JsonHelpers.getBoolean(actionsJson, "canAttack"));
            actions.setCanSpy(JsonHelpers.getBoolean(actionsJson, "canSpy"));
            actions.setCanAddBookmark(JsonHelpers.getBoolean(actionsJson, "canAddBookmark"));
        }
        entity.setAvailableActions(actions);
        entity.setY(JsonHelpers.getInt(json, "y"));
        entity.setX(JsonHelpers.getInt(json, "x"));
        entity.setType(JsonHelpers.getString(json, "typeNC"));
        entity.setTotalArmyCount(JsonHelpers.getInt(json, "totalArmyCount"));

        return entity;
    }
}
