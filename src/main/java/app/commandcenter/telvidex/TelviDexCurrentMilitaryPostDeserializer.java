package app.commandcenter.telvidex;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

/**
 * Reads one "militaryPosts" element. The instance must be a MilitaryPostsItem to match the
 * caller's MilitaryPostsItem[] cast.
 */
public final class TelviDexCurrentMilitaryPostDeserializer implements JsonHelpers.ElementReader {
    public final TelviDexCurrentHoldingsDeserializer deserializer;

    public TelviDexCurrentMilitaryPostDeserializer(TelviDexCurrentHoldingsDeserializer deserializer) {
        this.deserializer = deserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        this.deserializer.getClass();
        // All holding readers map the same three keys: id, number and freeGarrisonCount.
        TelviDexCurrentHoldingsEntity.AbstractHoldingItem abstractHoldingItem = new TelviDexCurrentHoldingsEntity.MilitaryPostsItem();
        abstractHoldingItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        abstractHoldingItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        abstractHoldingItem.setFreeGarrisonCount(JsonHelpers.getInt(jsonObject, "freeGarrisonCount"));
        return abstractHoldingItem;
    }
}
