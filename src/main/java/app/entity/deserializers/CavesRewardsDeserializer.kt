/*
 * Parses the caves ranking rewards response into a CavesRewardsEntity: a special reward
 * description plus weekly and daily tier arrays, each with its own title and description.
 * parseCavesReward builds one tier from its rank bounds and nested reward object. It is a static
 * helper that takes this deserializer as owner.
 */
package app.entity.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.caves.CavesReward
import org.pelrirel.android.v6.mvc.entity.caves.CavesRewardsEntity
import org.pelrirel.android.v6.mvc.entity.caves.IncomeItem
import org.pelrirel.android.v6.mvc.entity.caves.Reward
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem
import org.pelrirel.android.v6.mvc.entity.tournaments.TournamentProgressEntity
import java.lang.reflect.Type

/**
 * Weekly and daily tiers use different element readers, yet both results are cast to arrays of
 * CavesReward.
 */
class CavesRewardsDeserializer : EntityDeserializer() {
    /**
     * Both readers receive this deserializer and the Gson context. The untyped arrays from
     * getArray are cast to CavesReward arrays only when the entity is constructed, so a mismatched
     * array type surfaces there as a ClassCastException.
     */
    override fun createEntity(json: JsonObject,
                              type: Type?,
                              context: JsonDeserializationContext?): BaseEntity {
        val specialRewardInfoDesc = JsonHelpers.getString(json, "specialRewardDescription")
        //weekly
        val deserializer = ListEntityDeserializer(this, context)
        val weekly = JsonHelpers.getArray(json, "weekly", deserializer, CavesReward::class.java)
        val weeklyTitle = JsonHelpers.getString(json, "weeklyTitle")
        val weeklyDescription = JsonHelpers.getString(json, "weeklyDescription")
        //daily
        val dailyDeserializer = ReportEntityDeserializer(this, context)
        val daily = JsonHelpers.getArray(json,"daily",dailyDeserializer, CavesReward::class.java)
        val dailyTitle = JsonHelpers.getString(json, "dailyTitle")
        val dailyDescription = JsonHelpers.getString(json, "dailyDescription")
        return CavesRewardsEntity(specialRewardInfoDesc,
                weekly as Array<CavesReward>?,
                weeklyTitle,
                weeklyDescription,
                daily as Array<CavesReward>?,
                dailyTitle,
                dailyDescription)
    }

    companion object {
        //Reward object
        @JvmStatic
        fun parseCavesReward(owner: CavesRewardsDeserializer, json: JsonObject, context: JsonDeserializationContext?): CavesReward {
            val fromRank = JsonHelpers.getInt(json, "fromRank")
            val toRank = JsonHelpers.getInt(json, "toRank")
            // A missing reward object is tolerated: income, items and diamond then all stay null
            // while fromRank and toRank are still read.
            val object1 = json.getAsJsonObject("reward")
            var income: IncomeItem? = null
            if (object1 != null && object1.has("incomeHours")) {
                val obj = object1.getAsJsonObject("incomeHours")
                val incomeTitle = JsonHelpers.getString(obj, "title")
                val incomeDesc = JsonHelpers.getString(obj, "description")
                val incomeAmount = JsonHelpers.getString(obj, "amount")
                income = IncomeItem(incomeTitle, incomeDesc, incomeAmount)
            }
            var items: Array<ImperialItem>? = null
            if (object1 != null && object1.has("items")) {
                // Tier items go through ImperialItemListDeserializer built on the context.
                val listObject = ImperialItemListDeserializer(context)
                items = JsonHelpers.getArray(object1, "items", listObject, ImperialItem::class.java) as Array<ImperialItem>?
            }
            var diamond: TournamentProgressEntity.Diamond? = null
            // Same timedDiamond shape as CavesAttackDeserializer.parseDiamond: amount and
            // expireTime become amount and expirationTime.
            if (object1 != null && object1.has("timedDiamond")) {
                val obj = object1.getAsJsonObject("timedDiamond")
                diamond = TournamentProgressEntity.Diamond()
                diamond.amount = JsonHelpers.getInt(obj, "amount")
                diamond.expirationTime = JsonHelpers.getLong(obj, "expireTime")
            }
            // The rank argument is null because a tier's range travels as fromRank and toRank in
            // CavesReward. For example, fromRank 1 and toRank 10 with a reward holding only a
            // timedDiamond of amount 50 gives a Reward with null income and items.
            val rejected = Reward(null, income, items, diamond)

            return CavesReward(fromRank, toRank, rejected)
        }
    }
}
