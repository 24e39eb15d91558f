/*
 * Reads one element of the reward history array into a RewardHistoryItem holding its type and
 * amount.
 */
package templeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.temple.TempleHistoryEntity;

public final class RewardHistoryItemParser implements ElementReader {
    public final TempleHistoryDeserializer deserializer;

    public RewardHistoryItemParser(TempleHistoryDeserializer templeHistoryDeserializer) {
        this.deserializer = templeHistoryDeserializer;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject o = jsonElement.getAsJsonObject();
        // Throws NullPointerException when the parser was built with a null deserializer; the
        // returned class is not used.
        this.deserializer.getClass();
        TempleHistoryEntity.RewardHistoryItem rewardHistoryItem = new TempleHistoryEntity.RewardHistoryItem();
        rewardHistoryItem.setType(JsonHelpers.getString(o, "type"));
        // amount is read as a string, so any numeric formatting is left to whoever displays it.
        rewardHistoryItem.setAmount(JsonHelpers.getString(o, "amount"));
        return rewardHistoryItem;
    }
}
