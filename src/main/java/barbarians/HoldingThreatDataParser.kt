/*
 * Reads one holdings element into a HoldingThreatData from its type, number, id and threatLevel
 * fields. A null element gives null.
 */
package barbarians

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.barbarians.HoldingThreatData

class HoldingThreatDataParser(val owner: BarbarianThreatDeserializer): JsonHelpers.ElementReader {
    override fun read(storage: JsonElement?): Serializable? {
        var holdingThreatData: HoldingThreatData? = null
        // Gson's asJsonObject throws on an element that is not an object, so only null is turned
        // into a null result.
        val jsonObject: JsonObject? = storage?.asJsonObject
        if (jsonObject != null) {
            holdingThreatData = HoldingThreatData(
                JsonHelpers.getInt(jsonObject, "type"),
                JsonHelpers.getInt(jsonObject, "number"),
                JsonHelpers.getString(jsonObject, "id"),
                JsonHelpers.getString(jsonObject, "threatLevel"),
            )
        }
        return holdingThreatData
    }
}
