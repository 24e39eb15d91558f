/*
 * Maps one JSON object to an NpcEntity: id, int level, distance, exclusivity, coordinates, army
 * size and an optional nested actions object. The actions block is read the same way and with the
 * same keys as in BarbarianCampDeserializer, so a change to those keys has to be made in both
 * places.
 */
package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;

public final class NpcDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        NpcEntity entity = new NpcEntity();

        entity.setId(JsonHelpers.getInt(json, "id"));
        entity.setLevel(JsonHelpers.getInt(json, "level"));
        entity.setDistance(JsonHelpers.getInt(json, "distance"));
        entity.setExclusive(JsonHelpers.getBoolean(json, "isExclusive"));
        JsonObject actionsJson = JsonHelpers.getObject(json, "availableActions");
        NpcEntity.AvailableActions actions;
        // A null result from getObject leaves availableActions null on the entity instead of an
        // object with all flags false.
        if (actionsJson == null) {
            actions = null;
        } else {
            actions = new NpcEntity.AvailableActions();
            actions.setCanAnnex(JsonHelpers.getBoolean(actionsJson, "canAnnex"));
            // The JSON key "canTurnIntoDormelix" sets the canTurnIntoVassal property.
            actions.setCanTurnIntoVassal(JsonHelpers.getBoolean(actionsJson, "canTurnIntoDormelix"));
            actions.setCanAttack(JsonHelpers.getBoolean(actionsJson, "canAttack"));
            actions.setCanSpy(JsonHelpers.getBoolean(actionsJson, "canSpy"));
            actions.setCanAddBookmark(JsonHelpers.getBoolean(actionsJson, "canAddBookmark"));
        }
        entity.setAvailableActions(actions);
        entity.setY(JsonHelpers.getInt(json, "y"));
        entity.setX(JsonHelpers.getInt(json, "x"));
        entity.setTotalArmyCount(JsonHelpers.getInt(json, "totalArmyCount"));

        return entity;
    }
}
