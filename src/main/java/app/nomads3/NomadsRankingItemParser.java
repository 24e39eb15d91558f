/*
 * Reads one row of the main nomads ranking into a Ranking. NomadsMainRankingParser calls it for
 * each element of the "list" array.
 */
package app.nomads3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;

public final class NomadsRankingItemParser implements ElementReader
{
    public final NomadsMainRankingParser parent;

    public NomadsRankingItemParser(NomadsMainRankingParser parent)
    {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement elem)
    {
        NomadsMainRankingEntity.Ranking ranking = null;
        // A null element yields null instead of throwing. A non-null element must still be a JSON
        // object, or getAsJsonObject throws.
        if (elem != null)
        {
            JsonObject json = elem.getAsJsonObject();
            ranking = new NomadsMainRankingEntity.Ranking();
            ranking.setPosition(JsonHelpers.getInt(json, "position"));
            ranking.setUserId(JsonHelpers.getInt(json, "userId"));
            ranking.setUserName(JsonHelpers.getString(json, "userName"));
            // The point totals are read as long, while position, rank, lives and ioLevel stay int.
            // The "millitaryPoints" key is used exactly as spelled, and the JSON key must match
            // it.
            ranking.setPoints(JsonHelpers.getLong(json, "points"));
            ranking.setNetPoints(JsonHelpers.getLong(json, "netPoints"));
            ranking.setMillitaryPoints(JsonHelpers.getLong(json, "millitaryPoints"));
            ranking.setRank(JsonHelpers.getInt(json, "rank"));
            ranking.setLives(JsonHelpers.getInt(json, "lives"));
            ranking.setIoLevel(JsonHelpers.getInt(json, "ioLevel"));
        }
        return ranking;
    }
}
