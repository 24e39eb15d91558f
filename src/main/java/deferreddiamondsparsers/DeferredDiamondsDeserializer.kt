/*
 * Builds a DeferredDiamondsEntity from a Gson JsonObject. Four numeric fields are read as longs
 * and two text fields as strings. An optional nested packageInfo object becomes an
 * AlliancePremiumPackage.
 */
package deferreddiamondsparsers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.AlliancePremiumPackage
import org.pelrirel.android.v6.mvc.entity.deferredDiamondsOffer.DeferredDiamondsEntity

class DeferredDiamondsDeserializer : EntityDeserializer() {

    override fun createEntity(jsonObject: JsonObject, type: Type, context: JsonDeserializationContext): BaseEntity {
        val sumDiamonds = JsonHelpers.getLong(jsonObject, "sumDiamonds")

        val diamonds = JsonHelpers.getLong(jsonObject, "diamonds")

        val slowDiamonds = JsonHelpers.getLong(jsonObject, "slowDiamonds")

        val timeLeft = JsonHelpers.getLong(jsonObject, "timeLeft")

        // packageInfo stays null when the key is absent, and the entity is still built with a null
        // package.
        var packageInfo: AlliancePremiumPackage? = null
        if (jsonObject.has("packageInfo")) {
            val packageInfoJson = jsonObject.getAsJsonObject("packageInfo")
            val packageId = JsonHelpers.getString(packageInfoJson, "packageId")
            val intention = JsonHelpers.getString(packageInfoJson, "intention")
            val intentionId = JsonHelpers.getString(packageInfoJson, "intentionId")
            // The constructor takes intentionId before intention, which is the reverse of the read
            // order; swapping them would mix up the two strings.
            packageInfo = AlliancePremiumPackage(packageId, intentionId, intention)
        }

        val additionalInfoText = JsonHelpers.getString(jsonObject, "additionalInfoText")

        // daysGiven is read inline as a string and passed as the last constructor argument, after
        // additionalInfoText.
        return DeferredDiamondsEntity(sumDiamonds, diamonds, slowDiamonds, timeLeft, packageInfo, additionalInfoText, JsonHelpers.getString(jsonObject, "daysGiven"))
    }
}
