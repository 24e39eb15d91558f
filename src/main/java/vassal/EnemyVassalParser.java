/*
 * Each field is read with a JsonHelpers getter keyed by its JSON name and passed to the matching
 * setter. The actions block is the only nested object and is handled on its own.
 */
package vassal;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.vassal.EnemyVassalEntity;

/**
 * Maps an enemy vassal record to EnemyVassalEntity, including its optional block of available
 * actions.
 */
public final class EnemyVassalParser extends EntityDeserializer {

    /**
     * The type and context arguments are not used, and the result is always a new
     * EnemyVassalEntity.
     */
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
        EnemyVassalEntity entity = new EnemyVassalEntity();

        entity.setUserId(JsonHelpers.getInt(jsonObject, "userId"));
        entity.setUserName(JsonHelpers.getString(jsonObject, "userName"));
        // The vassal id and name come from the keys dormelixId and dormelixName.
        entity.setVassalId(JsonHelpers.getInt(jsonObject, "dormelixId"));
        entity.setVassalName(JsonHelpers.getString(jsonObject, "dormelixName"));
        entity.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        entity.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
        entity.setDistance(JsonHelpers.getInt(jsonObject, "distance"));
        entity.setPoints(JsonHelpers.getInt(jsonObject, "points"));

        JsonObject actions = JsonHelpers.getObject(jsonObject, "availableActions");

        // When "availableActions" is absent the entity keeps null here rather than an object with
        // all flags false, so readers must check for null.
        EnemyVassalEntity.AvailableActions availableActions = null;
        if (actions != null) {
            availableActions = new EnemyVassalEntity.AvailableActions();

            availableActions.setCanAddBookmark(JsonHelpers.getBoolean(actions, "canAddBookmark"));
            // The JSON key canTurnIntoDormelix feeds setCanTurnIntoVassal.
            availableActions.setCanTurnIntoVassal(JsonHelpers.getBoolean(actions, "canTurnIntoDormelix"));
            availableActions.setCanSpy(JsonHelpers.getBoolean(actions, "canSpy"));
        }

        entity.setAvailableActions(availableActions);
        entity.setX(JsonHelpers.getInt(jsonObject, "x"));
        entity.setY(JsonHelpers.getInt(jsonObject, "y"));

        return entity;
    }
}
