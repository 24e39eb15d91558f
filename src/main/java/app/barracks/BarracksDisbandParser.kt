/*
 * Builds the disband-screen entity from a JSON object. It reads the province population as an Int
 * and the "units" array, where each element goes through a UnitsItemDeserializer that is given
 * this parser, and passes both to BarracksDisbandEntity.
 */
package app.barracks

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barracks.BarracksDisbandEntity
import org.pelrirel.android.v6.mvc.entity.barracks.UnitsItem

class BarracksDisbandParser : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type,
                              ctx: JsonDeserializationContext): BaseEntity {
        val provincePopulation = JsonHelpers.getInt(json, "provincePopulation")
        val units = JsonHelpers.getArray(
                json, "units", UnitsItemDeserializer(this), UnitsItem::class.java) as Array<UnitsItem>
        return BarracksDisbandEntity(units, provincePopulation)
    }
}
