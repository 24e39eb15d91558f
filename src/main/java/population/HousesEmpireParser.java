/*
 * Builds the empire houses entity, whose only content is the "holdings" array. Each element is
 * read by HoldingsItemParser, which receives this parser as its parent.
 */
package population;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.population.HousesEmpireEntity;

public final class HousesEmpireParser extends EntityDeserializer
{
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context)
    {
        HousesEmpireEntity entity = new HousesEmpireEntity();
        // The array returned by getArray is stored as is, with no filtering or sorting.
        HousesEmpireEntity.HoldingsItem[] holdings = JsonHelpers.getArray(json, "holdings",
                new HoldingsItemParser(this), HousesEmpireEntity.HoldingsItem.class);
        entity.setHoldings(holdings);
        return entity;
    }
}
