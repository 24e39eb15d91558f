package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;

/**
 * Builds the holdings entity. Units is set to null when "units" is missing or not an object;
 * otherwise field and garrison are read with separate readers.
 */
public final class TelviDexHoldingsDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type,
                                   JsonDeserializationContext jsonDeserializationContext) {
        TelviDexHoldingsEntity entity = new TelviDexHoldingsEntity();
        JsonObject units = JsonHelpers.getObject(jsonObject, "units");
        TelviDexHoldingsEntity.Units armyUnits;
        // Unlike TelviDexArmiesDeserializer, setUnits is always called here, even with null.
        if (units == null) {
            armyUnits = null;
        } else {
            armyUnits = new TelviDexHoldingsEntity.Units();
            armyUnits.setField(JsonHelpers.getArray(units, "field", new TelviDexHoldingsFieldArmyDeserializer(this), TelviDexHoldingsEntity.Units.Army.class));
            armyUnits.setGarrison(JsonHelpers.getArray(units, "garrison", new TelviDexHoldingsGarrisonArmyDeserializer(this), TelviDexHoldingsEntity.Units.Army.class));
        }
        entity.setUnits(armyUnits);
        return entity;
    }

}
