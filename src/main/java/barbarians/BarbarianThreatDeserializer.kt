/*
 * Builds a BarbarianThreatEntity from the attackPercent value and the holdings array. Each element
 * of that array is converted by HoldingThreatDataParser.
 */
package barbarians

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianThreatEntity
import org.pelrirel.android.v6.mvc.entity.barbarians.HoldingThreatData

class BarbarianThreatDeserializer : EntityDeserializer() {
    override fun createEntity(
        json: JsonObject,
        type: Type,
        ctx: JsonDeserializationContext,
    ): BaseEntity {
        val attackChance = JsonHelpers.getInt(json, "attackPercent")
        val holdings =
            JsonHelpers.getArray(
                json,
                "holdings",
                HoldingThreatDataParser(this),
                HoldingThreatData::class.java) as Array<HoldingThreatData>

        return BarbarianThreatEntity(attackChance, holdings)
    }
}
