/*
 * Maps each element of the donations array in donateTabInfo to a DonationItem, with the fragment
 * count read as a long.
 */
package bossparsers

import com.google.gson.JsonElement
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.alliance.boss.DonationItem

class DonationItemDeserializer(private val parser: AllianceBossDeserializer) : JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable {
        // Non-object elements throw IllegalStateException from asJsonObject; a null element yields
        // a null object.
        val jObject = element?.asJsonObject
        val rank = JsonHelpers.getInt(jObject, "rank")
        val userId = JsonHelpers.getInt(jObject, "userId")
        val userName = JsonHelpers.getString(jObject, "userName")
        val fragments = JsonHelpers.getLong(jObject, "fragments")
        return DonationItem(userName, rank, userId, fragments)
    }
}
