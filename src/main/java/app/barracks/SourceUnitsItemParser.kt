/*
 * Reads one source unit into a SourceUnitsItem. Wood and iron as Long, the string id, and
 * maxAvailable go to the constructor, and the remaining stats and texts are set afterwards through
 * setters.
 */
package app.barracks

import com.google.gson.JsonElement
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.barracks.SourceUnitsItem

/**
 * Implementation of [JsonHelpers.ElementReader] that parses one source unit of an upgrade.
 */
class SourceUnitsItemParser(
        @Suppress("UNUSED_PARAMETER")
        private val owner: BarracksUpgradeParser)
    : JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable? {
        // As in the other readers, a null element yields a null json that is passed straight to
        // JsonHelpers.
        val json = element?.asJsonObject
        val item = SourceUnitsItem(JsonHelpers.getLong(json, "wood"),
                JsonHelpers.getLong(json, "iron"),
                JsonHelpers.getString(json, "id"),
                JsonHelpers.getInt(json, "maxAvailable"))
        item.setAttack(JsonHelpers.getInt(json, "attack"))
        item.setHitPoints(JsonHelpers.getInt(json, "hitPoints"))
        // speed, upkeep and pillageStrength are read as Double, while attack, hit points and
        // carrying capacity are read as Int.
        item.setSpeed(JsonHelpers.getDouble(json, "speed"))
        item.setCarryingCapacity(JsonHelpers.getInt(json, "carryingCapacity"))
        item.setUpkeep(JsonHelpers.getDouble(json, "upkeep"))
        item.setPillageStrength(JsonHelpers.getDouble(json, "pillageStrength"))
        item.setName(JsonHelpers.getString(json, "name"))
        item.setDescription(JsonHelpers.getString(json, "description"))
        return item
    }
}
