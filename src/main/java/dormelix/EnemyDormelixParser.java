package dormelix;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.dormelix.EnemyDormelixEntity;

/**
 * Maps an enemy dormelix record to EnemyDormelixEntity, including its optional block of available
 * actions.
 */
public final class EnemyDormelixParser extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type returnType, JsonDeserializationContext context) {
        EnemyDormelixEntity entity = new EnemyDormelixEntity();

        entity.setUserId(JsonHelpers.getInt(jsonObject, "userId"));
        entity.setUserName(JsonHelpers.getString(jsonObject, "userName"));
        entity.setDormelixId(JsonHelpers.getInt(jsonObject, "dormelixId"));
        entity.setDormelixName(JsonHelpers.getString(jsonObject, "dormelixName"));
        entity.setAllianceName(JsonHelpers.getString(jsonObject, "allianceName"));
        entity.setAllianceId(JsonHelpers.getInt(jsonObject, "allianceId"));
        entity.setDistance(JsonHelpers.getInt(jsonObject, "distance"));
        entity.setPoints(JsonHelpers.getInt(jsonObject, "points"));

        JsonObject actions = JsonHelpers.getObject(jsonObject, "availableActions");

        // When "availableActions" is absent the entity keeps null here rather than an object with
        // all flags false, so readers must check for null.
        EnemyDormelixEntity.AvailableActions availableActions = null;
        if (actions != null) {
            availableActions = new EnemyDormelixEntity.AvailableActions();

            availableActions.setCanAddBookmark(JsonHelpers.getBoolean(actions, "canAddBookmark"));
            availableActions.setCanTurnIntoDormelix(JsonHelpers.getBoolean(actions, "canTurnIntoDormelix"));
            availableActions.setCanSpy(JsonHelpers.getBoolean(actions, "canSpy"));
        }

        entity.setAvailableActions(availableActions);
        entity.setX(JsonHelpers.getInt(jsonObject, "x"));
        entity.setY(JsonHelpers.getInt(jsonObject, "y"));

        return entity;
    }
}
