package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentEntity;

/**
 * Builds the current move-army entity: an alliance-holding flag plus the unit list read by
 * TelviDexCurrentUnitDeserializer.
 */
public final class TelviDexCurrentDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexCurrentEntity entity = new TelviDexCurrentEntity();
        entity.setInAllianceHolding(JsonHelpers.getBoolean(jsonObject, "isInAllianceHolding"));
        entity.setUnits(JsonHelpers.getArray(jsonObject, "units", new TelviDexCurrentUnitDeserializer(this), TelviDexCurrentEntity.UnitsItem.class));
        return entity;
    }

}
