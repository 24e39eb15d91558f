/*
 * Builds a MoveArmyDetailsEntity whose holdings array is read by
 * MoveArmyDetailsHoldingDeserializer. That reader calls back into parseArmyUnit for every unit in
 * a holding's field and garrison lists.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyDetailsEntity;

public final class MoveArmyDetailsDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type,
                                   JsonDeserializationContext context) {
        MoveArmyDetailsEntity entity = new MoveArmyDetailsEntity();
        // One holding reader is made per parse and given this deserializer, which it passes on to
        // parseArmyUnit.
        entity.setHoldings(JsonHelpers.getArray(json, "holdings", new MoveArmyDetailsHoldingDeserializer(this), MoveArmyDetailsEntity.Holding.class));
        return entity;
    }

    /**
     * Static so the holding reader can call it with the deserializer it holds. It throws
     * NullPointerException if that deserializer is null, before the element is read.
     */
    public static MoveArmyDetailsEntity.ArmyUnit parseArmyUnit(MoveArmyDetailsDeserializer deserializer, JsonElement je) {
        deserializer.getClass();
        JsonObject jObj = je.getAsJsonObject();
        MoveArmyDetailsEntity.ArmyUnit armyUnit = new MoveArmyDetailsEntity.ArmyUnit();
        armyUnit.setType(JsonHelpers.getString(jObj, "type"));
        armyUnit.setName(JsonHelpers.getString(jObj, "name"));
        armyUnit.setCount(JsonHelpers.getInt(jObj, "count"));
        return armyUnit;
    }
}
