/*
 * Builds a BattleHistoryItem from one JSON object by reading the date, four resource amounts as
 * longs, the report id and the winner flag.
 */
package app.entity.deserializers

import com.google.gson.JsonElement
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.caves.BattleHistoryItem
import org.pelrirel.android.v6.mvc.entity.caves.Resources
import java.io.Serializable

class BattleHistoryItemDeserializer (val owner: CavesBattleHistoryDeserializer) : JsonHelpers.ElementReader
{
    override fun read(element: JsonElement?): Serializable {
        val json = element?.asJsonObject

        //date

        val date = JsonHelpers.getString(json, "date")
        //resource
        val wood = JsonHelpers.getLong(json, "wood")
        val iron = JsonHelpers.getLong(json, "iron")
        val stone = JsonHelpers.getLong(json, "stone")
        val gold = JsonHelpers.getLong(json, "gold")
        // The amounts go into Resources in wood, iron, stone, gold order, and the fifth argument
        // is passed as null.
        val resource = Resources(wood,iron, stone,gold,null)
        //report id
        val reportId = JsonHelpers.getInt(json,"reportId")

        //is winner
        val isWinner = JsonHelpers.getBoolean(json, "isWinner")
        return BattleHistoryItem(date, resource, reportId, isWinner)


    }
}
