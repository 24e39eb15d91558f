/*
 * Turns a special-offer claim response into a BarbarianSpecialOfferClaimedEntity, with success
 * read in every case. The shape of the JSON picks one of three constructor calls: no rewardData,
 * rewardData without resources, or rewardData with a resources object. Fields that are not given
 * take the entity's constructor defaults.
 */
package barbarians

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.barbarians.BarbarianSpecialOfferClaimedEntity

class BarbarianSpecialOfferClaimedDeserializer : EntityDeserializer() {
    override fun createEntity(
        json: JsonObject,
        type: Type,
        ctx: JsonDeserializationContext
    ): BaseEntity {
        val success = JsonHelpers.getBoolean(json, "success")
        return if (json.has("rewardData")) {
            val rewardData = json.getAsJsonObject("rewardData")
            // The JSON key multiplier is stored as the entity's discountPercent.
            val discountPercent = JsonHelpers.getInt(rewardData, "multiplier")
            if (rewardData.has("resources")) {
                val resources = rewardData.getAsJsonObject("resources")
                // All four resources are read as longs from the nested resources object.
                val wood = JsonHelpers.getLong(resources, "wood")
                val iron = JsonHelpers.getLong(resources, "iron")
                val stone = JsonHelpers.getLong(resources, "stone")
                val gold = JsonHelpers.getLong(resources, "gold")
                BarbarianSpecialOfferClaimedEntity(
                    discountPercent,
                    wood,
                    iron,
                    stone,
                    gold,
                    success
                )
            } else {
                // Only the discount and success are set here; resource amounts take their
                // constructor defaults.
                BarbarianSpecialOfferClaimedEntity(discountPercent, isSuccessful = success)
            }
        } else {
            BarbarianSpecialOfferClaimedEntity(isSuccessful = success)
        }
    }
}
