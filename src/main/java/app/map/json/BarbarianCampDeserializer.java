package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.BarbarianCampEntity;

/**
 * Builds a BarbarianCampEntity; "availableActions" is an optional nested object handled separately
 * from the flat fields.
 */
public final class BarbarianCampDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        BarbarianCampEntity entity = new BarbarianCampEntity();

        entity.k0(JsonHelpers.getInt(json, "id"));
        entity.r0(JsonHelpers.getString(json, "nomadCampId"));
        entity.s0(JsonHelpers.getString(json, "nomadCampTypeName"));
        entity.o0(JsonHelpers.getString(json, "levelNC"));
        entity.j0(JsonHelpers.getInt(json, "distance"));
        // When "availableActions" is absent the entity gets null actions rather than an object
        // with all flags false, so readers must null-check.
        JsonObject actionsJson = JsonHelpers.getObject(json, "availableActions");
        BarbarianCampEntity.AvailableActions actions;
        if (actionsJson == null) {
            actions = null;
        } else {
            // Flags are read from the nested object, not the top-level JSON, so a top-level
            // "canAttack" would be ignored here.
            actions = new BarbarianCampEntity.AvailableActions();
            actions.e(JsonHelpers.getBoolean(actionsJson, "canAnnex"));
            actions.h(JsonHelpers.getBoolean(actionsJson, "canTurnIntoDormelix"));
            actions.f(JsonHelpers.getBoolean(actionsJson, "canAttack"));
            actions.g(JsonHelpers.getBoolean(actionsJson, "canSpy"));
            actions.d(JsonHelpers.getBoolean(actionsJson, "canAddBookmark"));
        }
        entity.h0(actions);
        entity.y0(JsonHelpers.getInt(json, "y"));
        entity.w0(JsonHelpers.getInt(json, "x"));
        entity.v0(JsonHelpers.getString(json, "typeNC"));
        entity.u0(JsonHelpers.getInt(json, "totalArmyCount"));

        return entity;
    }
}
