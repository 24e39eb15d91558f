/*
 * Turns one JSON object into a BarbarianDevelopmentResearch from its title, developmentId and
 * level fields, read through JsonHelpers.
 */
package app.entity.deserializers

import com.google.gson.JsonElement
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.caves.BarbarianDevelopmentResearch
import java.io.Serializable

class BarbarianResearchDeserializer (val owner: CavesAttackDeserializer):JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable {
        // A null element leaves json null, while a non-object element makes Gson's asJsonObject
        // throw.
        val json = element?.asJsonObject
        val title = JsonHelpers.getString(json, "title")
        val developmentId = JsonHelpers.getInt(json, "developmentId")
        val level = JsonHelpers.getInt(json, "level")
        return BarbarianDevelopmentResearch(title, developmentId, level)
    }
}
