/*
 * Turns one element of the rewards "main" array into a MainRewardItem, which holds a rank range
 * and its prize items. NomadsRewardsParser creates this reader for each read of that array, and
 * the parent it holds is handed on to WorldBossItemParser for the nested "items" array.
 */
package app.nomads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsRewardsEntity;
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public final class MainRewardItemParser implements ElementReader
{
    public final NomadsRewardsParser parent;

    public MainRewardItemParser(NomadsRewardsParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        // The element must be a non-null JSON object, because Gson's getAsJsonObject throws
        // IllegalStateException for any other element, including JsonNull.
        JsonObject json = elem.getAsJsonObject();
        NomadsRewardsEntity.MainRewardItem item = new NomadsRewardsEntity.MainRewardItem();
        item.setFromRank(JsonHelpers.getInt(json, "fromRank"));
        item.setToRank(JsonHelpers.getInt(json, "toRank"));
        WorldBossEntity.Item[] items =
                JsonHelpers.getArray(json, "items",
                        new WorldBossItemParser(this.parent), WorldBossEntity.Item.class);
        item.setItems(items);
        return item;
    }
}
