package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexHoldingsEntity;

/**
 * Reads one garrison-army entry, identical to the field reader except for the constructor argument
 * 2.
 */
public final class TelviDexHoldingsGarrisonArmyDeserializer  implements JsonHelpers.ElementReader {
    public final TelviDexHoldingsDeserializer deserializer;

    public TelviDexHoldingsGarrisonArmyDeserializer(TelviDexHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.deserializer.getClass();
        // Keep this value distinct from the field reader's 1, or garrison entries become
        // indistinguishable from field entries.
        TelviDexHoldingsEntity.Units.Army army = new TelviDexHoldingsEntity.Units.Army(2);
        army.setHoldingId(JsonHelpers.getInt(jsonObject, "holdingId"));
        army.setHoldingName(JsonHelpers.getString(jsonObject, "holdingName"));
        army.setCount(JsonHelpers.getInt(jsonObject, "count"));
        army.setHoldingNum(JsonHelpers.getInt(jsonObject, "holdingNum"));
        army.setHoldingType(JsonHelpers.getInt(jsonObject, "holdingType"));
        return army;
    }
}
