/*
 * Reads one element of the attacks array into an AttackItem for AllianceBossDeserializer.
 */
package bossparsers

import com.google.gson.JsonElement
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.alliance.boss.AttackItem

class AttackItemDeserializer(private val parser: AllianceBossDeserializer) : JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable {
        // A null element gives a null object that is passed on to JsonHelpers; a non-object
        // element makes asJsonObject throw IllegalStateException.
        val jObject = element?.asJsonObject
        val rank = JsonHelpers.getInt(jObject, "rank")
        val userId = JsonHelpers.getInt(jObject, "userId")
        val userName = JsonHelpers.getString(jObject, "userName")
        val points = JsonHelpers.getLong(jObject, "points")
        // The constructor order puts userName first.
        return AttackItem(userName, rank, userId, points)
    }
}
