/*
 * Builds an EraPassEntity from a JSON object in several steps. It reads the era end and activation
 * flag, then four bonus ints under "bonuses", then an optional "missedResources" block of four
 * longs, then three offer strings under "offer". The same four bonus ints are also turned into an
 * ordered list of Bonus rows.
 */
package app.parser.erapass

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import erapass.Bonus
import erapass.EraPassBonuses
import erapass.EraPassOffer
import erapass.MissedResources
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvcfork.entity.erapass.EraPassEntity

class EraPassDeserializer : EntityDeserializer() {
    override fun createEntity(json: JsonObject, type: Type, context: JsonDeserializationContext): BaseEntity {
        val eraEnd: String = JsonHelpers.getString(json, "eraEnd")
        val isActivated = JsonHelpers.getBoolean(json, "isActivated")
        val bonusesJson = json.getAsJsonObject("bonuses")
        val developmentsPrice: Int = JsonHelpers.getInt(bonusesJson, "developmentsPrice")
        val production: Int = JsonHelpers.getInt(bonusesJson, "production")
        val population: Int = JsonHelpers.getInt(bonusesJson, "population")
        val army: Int = JsonHelpers.getInt(bonusesJson, "army")
        val bonuses = EraPassBonuses(developmentsPrice, production, population, army)
        // Used as is when the JSON has no "missedResources" object, so all four amounts stay zero.
        var resource = MissedResources(0, 0, 0, 0)
        if (json.getAsJsonObject("missedResources") != null) {
            val missedResourcesJson = json.getAsJsonObject("missedResources")
            val wood: Long = JsonHelpers.getLong(missedResourcesJson, "wood")
            val iron: Long = JsonHelpers.getLong(missedResourcesJson, "iron")
            val gold: Long = JsonHelpers.getLong(missedResourcesJson, "gold")
            val stone: Long = JsonHelpers.getLong(missedResourcesJson, "stone")
            // The values were read as wood, iron, gold, stone, but they are passed as wood, iron,
            // stone, gold.
            resource = MissedResources(wood, iron, stone, gold)
        }
        val offerJson = json.getAsJsonObject("offer")
        val packageId: String = JsonHelpers.getString(offerJson, "packageId")
        val intentionId: String = JsonHelpers.getString(offerJson, "intentionId")
        val intention: String = JsonHelpers.getString(offerJson, "intention")
        val offer = EraPassOffer(packageId, intentionId, intention)
        // The list always starts with Bonus(0, 0) and ends with Bonus(0, 6). Between them come
        // only positive bonuses, in the order developmentsPrice, production, population, army,
        // with second arguments 2, 4, 5 and 3. For example, production 10 with the rest zero gives
        // [Bonus(0,0), Bonus(10,4), Bonus(0,6)].
        val eraPassList: MutableList<Bonus> = ArrayList()
        eraPassList.add(Bonus(0, 0))
        // A zero or negative value adds no row here, but it is still kept in the EraPassBonuses
        // object built above.
        if (developmentsPrice > 0) {
            eraPassList.add(Bonus(developmentsPrice, 2))
        }
        if (production > 0) {
            eraPassList.add(Bonus(production, 4))
        }
        if (population > 0) {
            eraPassList.add(Bonus(population, 5))
        }
        if (army > 0) {
            eraPassList.add(Bonus(army, 3))
        }
        eraPassList.add(Bonus(0, 6))
        return EraPassEntity(eraEnd, isActivated, resource, bonuses, eraPassList, offer)
    }
}
