package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexDetailsEntity;

/**
 * Builds the details entity from the "holdings" array; each holding is read by
 * TelviDexDetailsHoldingDeserializer.
 */
public final class TelviDexDetailsDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type,
                                   JsonDeserializationContext context) {
        TelviDexDetailsEntity entity = new TelviDexDetailsEntity();
        entity.setHoldings(JsonHelpers.getArray(json, "holdings", new TelviDexDetailsHoldingDeserializer(this), TelviDexDetailsEntity.Holding.class));
        return entity;
    }

    /**
     * Static helper shared by the holding reader for both field and garrison elements. The element
     * must be a JSON object, or getAsJsonObject throws.
     */
    public static TelviDexDetailsEntity.ArmyUnit parseArmyUnit(TelviDexDetailsDeserializer deserializer, JsonElement je) {
        // Throws NullPointerException when the deserializer argument is null.
        deserializer.getClass();
        JsonObject jObj = je.getAsJsonObject();
        TelviDexDetailsEntity.ArmyUnit armyUnit = new TelviDexDetailsEntity.ArmyUnit();
        armyUnit.setType(JsonHelpers.getString(jObj, "type"));
        armyUnit.setName(JsonHelpers.getString(jObj, "name"));
        armyUnit.setCount(JsonHelpers.getInt(jObj, "count"));
        return armyUnit;
    }
}
