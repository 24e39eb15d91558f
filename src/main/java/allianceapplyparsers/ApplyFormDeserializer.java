/*
 * Builds an ApplyFormEntity from one JSON object. It copies allianceId, allianceName and
 * freeSlots, and turns the positions array into a String array through PositionsReader.
 */
package allianceapplyparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.apply.ApplyFormEntity;

public final class ApplyFormDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        ApplyFormEntity applyFormEntity = new ApplyFormEntity();
        applyFormEntity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
        applyFormEntity.setAllianceName(JsonHelpers.getString(json, "allianceName"));
        applyFormEntity.setFreeSlots(JsonHelpers.getInt(json, "freeSlots"));
        // The getArray result is cast to String[], so it must come back as exactly that array type
        // or the cast throws ClassCastException; PositionsReader supplies each element.
        applyFormEntity.setPositions((String[]) JsonHelpers.getArray(json, "positions", new PositionsReader(), String.class));
        return applyFormEntity;
    }
}
