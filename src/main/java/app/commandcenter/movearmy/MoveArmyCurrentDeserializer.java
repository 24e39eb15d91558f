/*
 * Turns a JSON object into a MoveArmyCurrentEntity. createEntity reads the alliance-holding flag,
 * then passes each element of "units" to a MoveArmyCurrentUnitDeserializer that holds this
 * deserializer as its owner.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentEntity;

/**
 * Builds the current move-army entity: an alliance-holding flag plus the unit list read by
 * MoveArmyCurrentUnitDeserializer.
 */
public final class MoveArmyCurrentDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        MoveArmyCurrentEntity entity = new MoveArmyCurrentEntity();
        entity.setInAllianceHolding(JsonHelpers.getBoolean(jsonObject, "isInAllianceHolding"));
        // No array cast is applied here, so setUnits takes getArray's result as returned; the
        // reader builds MoveArmyCurrentEntity.UnitsItem objects, the same class passed as the last
        // argument.
        entity.setUnits(JsonHelpers.getArray(jsonObject, "units", new MoveArmyCurrentUnitDeserializer(this), MoveArmyCurrentEntity.UnitsItem.class));
        return entity;
    }

}
