/*
 * Reads one JSON element of a world boss reward list into a WorldBossEntity.Item.
 */
package app.nomads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity;

public final class WorldBossItemParser implements ElementReader
{
    public final NomadsRewardsParser parent;

    public WorldBossItemParser(NomadsRewardsParser parent)
    {
        this.parent = parent;
    }

    /**
     * The element must be a JSON object, or getAsJsonObject throws IllegalStateException. type is
     * read as an int, while amount and quantity stay strings.
     */
    @Override
    public final Serializable read(JsonElement elem)
    {
        JsonObject json = elem.getAsJsonObject();
        WorldBossEntity.Item item = new WorldBossEntity.Item();
        item.setType(JsonHelpers.getInt(json, "type"));
        item.setAmount(JsonHelpers.getString(json, "amount"));
        item.setImage(JsonHelpers.getString(json, "image"));
        item.setQuantity(JsonHelpers.getString(json, "quantity"));
        return item;
    }
}
