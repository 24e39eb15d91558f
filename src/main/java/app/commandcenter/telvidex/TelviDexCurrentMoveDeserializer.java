package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentMoveEntity;

/**
 * Builds the move entity: an alliance-holding flag plus the unit list. The cast requires the
 * reader to yield TelviDexCurrentMoveEntity.UnitsItem.
 */
public final class TelviDexCurrentMoveDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexCurrentMoveEntity entity = new TelviDexCurrentMoveEntity();
        entity.setInAllianceHolding(JsonHelpers.getBoolean(jsonObject, "isInAllianceHolding"));
        entity.setUnits((TelviDexCurrentMoveEntity.UnitsItem[]) JsonHelpers.getArray(jsonObject, "units", new TelviDexCurrentMoveUnitDeserializer(this), TelviDexCurrentMoveEntity.UnitsItem.class));
        return entity;
    }

}
