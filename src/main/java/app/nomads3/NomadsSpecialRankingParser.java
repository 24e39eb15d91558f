/*
 * Reads one row of the special nomads ranking into a Ranking for NomadsSpecialRankingDeserializer.
 * It follows the same pattern as NomadsRankingItemParser but reads neither military points nor
 * rank.
 */
package app.nomads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;

public final class NomadsSpecialRankingParser implements ElementReader
{
    public final NomadsSpecialRankingDeserializer parent;

    public NomadsSpecialRankingParser(NomadsSpecialRankingDeserializer parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        NomadsSpecialRankingEntity.Ranking ranking = null;
        // A null element yields null; otherwise the element must be a JSON object. points and
        // netPoints are read as long and the other numbers as int.
        if (elem != null)
        {
            JsonObject json = elem.getAsJsonObject();
            ranking = new NomadsSpecialRankingEntity.Ranking();
            ranking.setPosition(JsonHelpers.getInt(json, "position"));
            ranking.setUserId(JsonHelpers.getInt(json, "userId"));
            ranking.setUserName(JsonHelpers.getString(json, "userName"));
            ranking.setPoints(JsonHelpers.getLong(json, "points"));
            ranking.setNetPoints(JsonHelpers.getLong(json, "netPoints"));
            ranking.setIoLevel(JsonHelpers.getInt(json, "ioLevel"));
            ranking.setLives(JsonHelpers.getInt(json, "lives"));
        }
        return ranking;
    }
}
