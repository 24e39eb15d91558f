/*
 * Turns one JSON reward object into a WorldBossEntity.Item by copying six fields through the
 * JsonHelpers getters, for use as the element reader of an array read.
 */
package bossparsers

import com.google.gson.JsonElement
import java.io.Serializable
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.worldboss.WorldBossEntity

/**
 * Reads one alliance boss reward, possible or on completion, into the world boss item type.
 */
class PossibleRewardsDeserializer(private val parser: AllianceBossDeserializer) : JsonHelpers.ElementReader {
    override fun read(element: JsonElement?): Serializable {
        // A null element is not rejected here: jObject then becomes null and is handed unchanged
        // to every getter below.
        val jObject = element?.asJsonObject
        val item = WorldBossEntity.Item()
        item.type = JsonHelpers.getInt(jObject, "type")
        item.amount = JsonHelpers.getString(jObject, "amount")
        item.text = JsonHelpers.getString(jObject, "text")
        item.chestCategoryId = JsonHelpers.getInt(jObject, "chestCategoryId")
        item.image = JsonHelpers.getString(jObject, "image")
        item.quantity = JsonHelpers.getString(jObject, "quantity")
        return item
    }
}
