/*
 * Turns a world boss map object into a WorldBossMapEntity. It copies the name, position, type and
 * attack-not-allowed message, plus two nested parts: hit point info with text and value, and
 * available actions with attack and bookmark flags. A nested part is built only when its object is
 * found, and otherwise the entity gets null for it.
 */
package app.map3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.WorldBossMapEntity;

import json.EntityDeserializer;
import json.JsonHelpers;

public final class WorldBossMapDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject data, Type typeOfT,
                                         JsonDeserializationContext context) {
        WorldBossMapEntity entity = new WorldBossMapEntity();
        entity.setName(JsonHelpers.getString(data, "name"));
        JsonObject hitPointsInfo = JsonHelpers.getObject(data, "hitPointsInfo");
        WorldBossMapEntity.Info hitPointsInfoEntity = null;
        // When getObject finds no object, the entity's hit point info is set to null, so readers
        // must check it.
        if (hitPointsInfo != null) {
            hitPointsInfoEntity = new WorldBossMapEntity.Info();
            hitPointsInfoEntity.setText(JsonHelpers.getString(hitPointsInfo, "text"));
            // The value is kept as the string that was sent, not parsed into a number.
            hitPointsInfoEntity.setValue(JsonHelpers.getString(hitPointsInfo, "value"));
        }
        entity.setHitPointsInfo(hitPointsInfoEntity);
        entity.setX(JsonHelpers.getInt(data, "x"));
        entity.setY(JsonHelpers.getInt(data, "y"));
        JsonObject availableActions = JsonHelpers.getObject(data, "availableActions");
        WorldBossMapEntity.Actions actionsEntity = null;
        if (availableActions != null) {
            actionsEntity = new WorldBossMapEntity.Actions();
            actionsEntity.setCanAttack(JsonHelpers.getBoolean(availableActions, "canAttack"));
            actionsEntity.setCanAddBookmark(JsonHelpers.getBoolean(availableActions, "canAddBookmark"));
        }
        entity.setAvailableActions(actionsEntity);
        entity.setType(JsonHelpers.getInt(data, "type"));
        entity.setAttackNotAllowedMessage(JsonHelpers.getString(data, "attackNotAllowedMessage"));
        return entity;
    }
}
