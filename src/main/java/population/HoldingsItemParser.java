/*
 * Turns one element of the "holdings" array into a HoldingsItem. The item records a holding's
 * population against its limit and when that limit is reached. HousesEmpireParser creates one of
 * these readers for each parse.
 */
package population;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;

public final class HoldingsItemParser implements ElementReader
{
    public final HousesEmpireParser parent;

    public HoldingsItemParser(HousesEmpireParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        // The element must be a non-null JSON object, or getAsJsonObject throws.
        // reachingLimitAfter is kept as the JSON string and is not parsed into a time.
        JsonObject json = elem.getAsJsonObject();
        HousesEmpireEntity.HoldingsItem item = new HousesEmpireEntity.HoldingsItem();
        item.setId(JsonHelpers.getInt(json, "id"));
        item.setType(JsonHelpers.getInt(json, "type"));
        item.setNumber(JsonHelpers.getInt(json, "number"));
        item.setPopulation(JsonHelpers.getInt(json, "population"));
        item.setLimit(JsonHelpers.getInt(json, "limit"));
        item.setReachingLimitAfter(JsonHelpers.getString(json, "reachingLimitAfter"));
        return item;
    }
}
