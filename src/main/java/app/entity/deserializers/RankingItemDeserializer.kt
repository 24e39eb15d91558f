/*
 * Maps one JSON ranking entry to a CavesRankingItem, reading rank, user, alliance and dungeon
 * level fields through JsonHelpers.
 */
package app.entity.deserializers

import com.google.gson.JsonElement
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingItem
import java.io.Serializable

class RankingItemDeserializer (val owner: CavesRankingDeserializer):JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable {
        val json = element?.asJsonObject
        //rank
        val rank = JsonHelpers.getInt(json, "rank")

        //user name
        val username = JsonHelpers.getString(json, "userName")
        //userId
        val id = JsonHelpers.getInt(json, "userId")
        //alliance name
        val allianceName = JsonHelpers.getString(json, "allianceName")
        //alliance id
        val allianceId = JsonHelpers.getInt(json, "allianceId")
        //dungeon level
        val dungeonLEvel = JsonHelpers.getInt(json, "dungeonLevel")

        // The constructor takes rank last, so the argument order differs from the read order; keep
        // the positions in sync when adding fields.
        return CavesRankingItem(username, id, allianceName, allianceId, dungeonLEvel, rank)
    }
}
