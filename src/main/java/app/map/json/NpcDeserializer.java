package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.NpcEntity;

/**
 * Builds an NpcEntity; same optional "availableActions" pattern as the barbarian camp, though
 * setter names differ per entity.
 */
public final class NpcDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        NpcEntity entity = new NpcEntity();

        entity.j0(JsonHelpers.getInt(json, "id"));
        entity.k0(JsonHelpers.getInt(json, "level"));
        entity.f0(JsonHelpers.getInt(json, "distance"));
        entity.h0(JsonHelpers.getBoolean(json, "isExclusive"));
        // Missing "availableActions" leaves the entity's actions null instead of an all-false
        // object.
        JsonObject actionsJson = JsonHelpers.getObject(json, "availableActions");
        NpcEntity.AvailableActions actions;
        if (actionsJson == null) {
            actions = null;
        } else {
            actions = new NpcEntity.AvailableActions();
            actions.g(JsonHelpers.getBoolean(actionsJson, "canAnnex"));
            actions.k(JsonHelpers.getBoolean(actionsJson, "canTurnIntoDormelix"));
            actions.h(JsonHelpers.getBoolean(actionsJson, "canAttack"));
            actions.j(JsonHelpers.getBoolean(actionsJson, "canSpy"));
            actions.f(JsonHelpers.getBoolean(actionsJson, "canAddBookmark"));
        }
        entity.c0(actions);
        entity.s0(JsonHelpers.getInt(json, "y"));
        entity.r0(JsonHelpers.getInt(json, "x"));
        entity.o0(JsonHelpers.getInt(json, "totalArmyCount"));

        return entity;
    }
}
