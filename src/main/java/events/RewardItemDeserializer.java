/*
 * Reads one entry of a special event's rewards array into a SpecialEventRewardItem, filling it
 * through setters and handing its nested items array to WorldBossItemDeserializer.
 */
package events;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.events.SpecialEventEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public final class RewardItemDeserializer implements ElementReader {
    public final SpecialEventDeserializer rewardOwner;
    public RewardItemDeserializer(SpecialEventDeserializer owner) {
        rewardOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // There is no null check, so the element must be a non-null JSON object or getAsJsonObject
        // throws before any field is read.
        JsonObject obj = element.getAsJsonObject();
        SpecialEventEntity.SpecialEventRewardItem specialEventRewardItem = new SpecialEventEntity.SpecialEventRewardItem(false);

        specialEventRewardItem.setType(JsonHelpers.getInt(obj, "type"));
        specialEventRewardItem.setText(JsonHelpers.getString(obj, "text"));
        specialEventRewardItem.setFromRank(JsonHelpers.getInt(obj, "fromRank"));
        specialEventRewardItem.setToRank(JsonHelpers.getInt(obj, "toRank"));
        // The owning SpecialEventDeserializer is passed on to the reader for each item, with
        // WorldBossEntity.Item.class as the element type.
        specialEventRewardItem.setItems(JsonHelpers.getArray(obj, "items",
                new WorldBossItemDeserializer(rewardOwner), WorldBossEntity.Item.class));

        return specialEventRewardItem;
    }
}
