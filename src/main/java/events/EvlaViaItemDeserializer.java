package events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.evlavia.EvlaViaEntity;

/**
 * Reads one reward item; amount is taken as a string and the other fields as ints.
 */
public final class EvlaViaItemDeserializer implements ElementReader {
    public final SpecialEventDeserializer evlaViaOwner;
    public EvlaViaItemDeserializer(SpecialEventDeserializer owner) {
        evlaViaOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element throws here because there is no guard.
        JsonObject obj = element.getAsJsonObject();
        EvlaViaEntity.Item evlaViaItem = new EvlaViaEntity.Item();

        evlaViaItem.setType(JsonHelpers.getInt(obj, "type"));
        evlaViaItem.setAmount(JsonHelpers.getString(obj, "amount"));
        evlaViaItem.setChestCategoryId(JsonHelpers.getInt(obj, "chestCategoryId"));

        return evlaViaItem;
    }
}
