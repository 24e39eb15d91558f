/*
 * Fills an AlliancePremiumRewardsTabEntity field by field. army, resources, items and isClaimed
 * are each set only when their key is present, so absent keys leave the entity's own defaults. The
 * army is built by hand from four fields. Resources are read as a map through ResourcesTypeToken
 * and copied into new ImperialItems, and items go through ImperialItemParser.
 */
package app.gson.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject

import java.lang.reflect.Type

import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.gson.alliance.premium.ResourcesTypeToken
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import app.inventory.parse.ImperialItemParser
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumRewardsTabEntity
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem

class AlliancePremiumRewardsTabParser : EntityDeserializer() {

    @Suppress("UNCHECKED_CAST")
    override fun createEntity(json: JsonObject, type: Type?, context: JsonDeserializationContext): BaseEntity {
        val obj: AlliancePremiumRewardsTabEntity = AlliancePremiumRewardsTabEntity()
        // asMap gives a map view of the object, used here only for the containsKey checks.
        json.asMap().run {
            if (containsKey("army")) {
                val army = json.get("army").asJsonObject
                obj.army = ImperialItem().apply {
                    setType(JsonHelpers.getInt(army, "type"))
                    setImage(JsonHelpers.getString(army, "image"))
                    setGroup(JsonHelpers.getString(army, "group"))
                    setQuantityVisual(JsonHelpers.getString(army, "quantityVisual"))
                }
            }
            if (containsKey("resources")) {
                val resources = JsonHelpers.readTyped(context, json, "resources",
                    ResourcesTypeToken()) as Map<*, ImperialItem>
                // Only the values are kept, in the map's iteration order, and the keys are
                // dropped.
                obj.resources = resources.values.mapTo(mutableListOf()) {
                    ImperialItem().apply {
                        setGroup(it.getGroup())
                        setType(it.getType())
                        setImage(it.getImage())
                        setQuantityVisual(it.getQuantityVisual())
                    }
                }.toTypedArray()
            }
            if (containsKey("items")) {
                obj.items = JsonHelpers.getArray(json, "items", ImperialItemParser(context), ImperialItem::class.java)
            }
            if (containsKey("isClaimed")) {
                obj.isClaimed = JsonHelpers.getBoolean(json, "isClaimed")
            }
        }
        return obj
    }
}
