package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

/**
 * Reads one "rallyPoints" element. The instance must be a RallyPointsItem to match the caller's
 * RallyPointsItem[] cast.
 */
public final class TelviDexCurrentRallyPointDeserializer implements JsonHelpers.ElementReader {
    public final TelviDexCurrentHoldingsDeserializer deserializer;

    public TelviDexCurrentRallyPointDeserializer(TelviDexCurrentHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.deserializer.getClass();
        // The same three fields are read as for every other holding kind.
        TelviDexCurrentHoldingsEntity.AbstractHoldingItem abstractHoldingItem = new TelviDexCurrentHoldingsEntity.RallyPointsItem();
        abstractHoldingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        abstractHoldingItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        abstractHoldingItem.setFreeGarrisonCount(JsonHelpers.getInt(jsonObject, "freeGarrisonCount"));
        return abstractHoldingItem;
    }
}
