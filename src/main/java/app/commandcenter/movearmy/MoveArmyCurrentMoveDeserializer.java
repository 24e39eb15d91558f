/*
 * Turns a JSON object into a MoveArmyCurrentMoveEntity. createEntity sets the alliance-holding
 * flag, then reads "units" element by element through a MoveArmyCurrentMoveUnitDeserializer owned
 * by this instance.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentMoveEntity;

/**
 * Builds the move entity: an alliance-holding flag plus the unit list. The cast requires the
 * reader to yield MoveArmyCurrentMoveEntity.UnitsItem.
 */
public final class MoveArmyCurrentMoveDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        MoveArmyCurrentMoveEntity entity = new MoveArmyCurrentMoveEntity();
        entity.setInAllianceHolding(JsonHelpers.getBoolean(jsonObject, "isInAllianceHolding"));
        // The result is cast to UnitsItem[], so every element must be the UnitsItem nested in
        // MoveArmyCurrentMoveEntity, not the same-named class in MoveArmyCurrentEntity.
        entity.setUnits((MoveArmyCurrentMoveEntity.UnitsItem[]) JsonHelpers.getArray(jsonObject, "units", new MoveArmyCurrentMoveUnitDeserializer(this), MoveArmyCurrentMoveEntity.UnitsItem.class));
        return entity;
    }

}
