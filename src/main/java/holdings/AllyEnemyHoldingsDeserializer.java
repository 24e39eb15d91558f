/*
 * Builds an AllyEnemyHoldingsEntity from one JSON object. createEntity is reached through the
 * EntityDeserializer base and first copies the flat user, holding and alliance fields, then two
 * optional nested objects. Each nested object becomes a nested entity only when it is present.
 * When JsonHelpers.getObject returns null, the matching entity field is set to null rather than to
 * an empty instance, so callers must null-check specialResource and availableActions.
 */
package holdings;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.holdingsAllyEnemy.AllyEnemyHoldingsEntity;

public final class AllyEnemyHoldingsDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        // A fresh entity is made on each call, so separate deserializations share no state.
        AllyEnemyHoldingsEntity entity = new AllyEnemyHoldingsEntity();

        entity.setUserName(JsonHelpers.getString(json, "userName"));
        entity.setUserId(JsonHelpers.getInt(json, "userId"));
        entity.setHoldingName(JsonHelpers.getString(json, "holdingName"));
        entity.setDistance(JsonHelpers.getInt(json, "distance"));
        entity.setPoints(JsonHelpers.getInt(json, "points"));
        entity.setAllianceName(JsonHelpers.getString(json, "allianceName"));
        entity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));

        AllyEnemyHoldingsEntity.SpecialResource specialResource;
        // A missing specialResource object yields a null SpecialResource, not one with default
        // fields. Its three fields are read from the nested object, not from the top level.
        JsonObject specialResourceObject = JsonHelpers.getObject(json, "specialResource");
        if (specialResourceObject == null) {
            specialResource = null;
        } else {
            specialResource = new AllyEnemyHoldingsEntity.SpecialResource();
            specialResource.setName(JsonHelpers.getString(specialResourceObject, "name"));
            specialResource.setDescription(JsonHelpers.getString(specialResourceObject, "description"));
            specialResource.setSpecialResourceNameId(JsonHelpers.getInt(specialResourceObject, "specialResourceNameId"));
        }
        entity.setSpecialResource(specialResource);

        AllyEnemyHoldingsEntity.AvailableActions availableActions;
        // This follows the same pattern as specialResource: the six permission flags are read only
        // when availableActions exists. Otherwise the entity gets null and no flag is set.
        JsonObject availableActionsObject = JsonHelpers.getObject(json, "availableActions");
        if (availableActionsObject == null) {
            availableActions = null;
        } else {
            availableActions = new AllyEnemyHoldingsEntity.AvailableActions();
            availableActions.setCanAddBookmark(JsonHelpers.getBoolean(availableActionsObject, "canAddBookmark"));
            availableActions.setCanAttack(JsonHelpers.getBoolean(availableActionsObject, "canAttack"));
            availableActions.setCanSpy(JsonHelpers.getBoolean(availableActionsObject, "canSpy"));
            availableActions.setCanInvite(JsonHelpers.getBoolean(availableActionsObject, "canInvite"));
            availableActions.setCanChangeAllianceRelation(JsonHelpers.getBoolean(availableActionsObject, "canChangeAllianceRelation"));
            availableActions.setCanSendMessage(JsonHelpers.getBoolean(availableActionsObject, "canSendMessage"));
        }
        entity.setAvailableActions(availableActions);

        return entity;
    }
}
