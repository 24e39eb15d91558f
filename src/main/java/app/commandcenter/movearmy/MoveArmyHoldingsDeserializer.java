/*
 * Builds a MoveArmyHoldingsEntity from the "units" object of the JSON. Its field and garrison
 * arrays hold Army entries, read by two readers that differ only in the number they pass to the
 * Army constructor.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyHoldingsEntity;

public final class MoveArmyHoldingsDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type,
                                   JsonDeserializationContext jsonDeserializationContext) {
        MoveArmyHoldingsEntity entity = new MoveArmyHoldingsEntity();
        JsonObject units = JsonHelpers.getObject(jsonObject, "units");
        MoveArmyHoldingsEntity.Units armyUnits;
        // Without a "units" object, the entity's units are set to null rather than to an empty
        // Units.
        if (units == null) {
            armyUnits = null;
        } else {
            armyUnits = new MoveArmyHoldingsEntity.Units();
            // Both arrays use Army as their element class; only the reader passed in tells field
            // entries from garrison entries.
            armyUnits.setField(JsonHelpers.getArray(units, "field", new MoveArmyHoldingsFieldArmyDeserializer(this), MoveArmyHoldingsEntity.Units.Army.class));
            armyUnits.setGarrison(JsonHelpers.getArray(units, "garrison", new MoveArmyHoldingsGarrisonArmyDeserializer(this), MoveArmyHoldingsEntity.Units.Army.class));
        }
        entity.setUnits(armyUnits);
        return entity;
    }

}
