/*
 * Maps a JSON object onto a BarracksHomeScreenEntity by reading three top-level fields, with no
 * nesting or arrays.
 */
package app.barracks

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksHomeScreenEntity

class BarracksHomeParser : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type,
                              ctx: JsonDeserializationContext): BaseEntity {
        val trainingCount = JsonHelpers.getInt(json, "trainingCount")
        val canUpgrade = JsonHelpers.getBoolean(json, "canUpgrade")
        val barrackType = JsonHelpers.getInt(json, "barrackType")
        // The constructor takes barrackType before canUpgrade, which is the reverse of the order
        // they are read in; the arguments are positional, so keep them aligned with the
        // constructor.
        return BarracksHomeScreenEntity(trainingCount, barrackType, canUpgrade)
    }
}
