/*
 * Converts hospital JSON into a HospitalEntity by reading top-level flags and messages directly
 * and turning the army list and three nested objects into typed parts. The army rows go through
 * ThroneHallArmyDeserializer via JsonHelpers.getArray. A companion helper parses a RevivalInfo
 * object found under a key the caller supplies.
 */
package reviveparsers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.elvetor.CalculationInfo
import org.pelrirel.android.v6.mvc.entity.elvetor.DescriptionInfo
import org.pelrirel.android.v6.mvc.entity.elvetor.HospitalEntity
import org.pelrirel.android.v6.mvc.entity.elvetor.TotalInfo
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity.ArmyItem
import org.pelrirel.android.v6.mvc.entity.thronehall.army.ThroneHallArmyEntity.RevivalInfo

/**
 * Builds HospitalEntity; army, description, calculation and total are optional and stay null when
 * absent.
 */
class HospitalDeserializer : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type, context: JsonDeserializationContext): BaseEntity {
        var army: Array<ArmyItem>? = null
        if (json.has("army"))
            // ThroneHallArmyDeserializer is reused, so hospital rows are the same ArmyItem type
            // as the throne hall army list.
            army = JsonHelpers.getArray(json, "army", ThroneHallArmyDeserializer(this), ArmyItem::class.java) as Array<ArmyItem>
        // availableDiamonds, canCure and selectedFilter are read whether or not army exists.
        val availableDiamonds = JsonHelpers.getLong(json, "availableDiamonds")
        val canCure = JsonHelpers.getBoolean(json, "canCure")
        val selectedFilter = JsonHelpers.getString(json, "selectedFilter")

        var description:DescriptionInfo? = null
        if (json.has("description")) {
            val mDescription = json.getAsJsonObject("description")
            val longDesc = JsonHelpers.getString(mDescription, "long")
            val shortDesc = JsonHelpers.getString(mDescription, "short")
            val timeUntilUnitsDisappear = JsonHelpers.getInt(mDescription, "timeUntilUnitsDisappear")
            // DescriptionInfo takes timeUntilUnitsDisappear first, then the long and short text,
            // which differs from the read order.
            description = DescriptionInfo(timeUntilUnitsDisappear, longDesc, shortDesc)
        }

        var calculationInfo: CalculationInfo? = null
        if (json.has("calculation")) {
            val mCalculationInfo = json.getAsJsonObject("calculation")
            val optimalIncome = JsonHelpers.getLong(mCalculationInfo, "optimalIncome")
            val optimalIncomeDivisor = JsonHelpers.getInt(mCalculationInfo, "optimalIncomeDivisor")
            val diamondsPriceMultiplier = JsonHelpers.getInt(mCalculationInfo, "diamondsPriceMultiplier")
            // Arguments are reordered for CalculationInfo: divisor, multiplier, then optimalIncome
            // as a long.
            calculationInfo = CalculationInfo(optimalIncomeDivisor, diamondsPriceMultiplier, optimalIncome)
        }

        var total: TotalInfo? = null
        // TotalInfo is built only when total is present; paidDiamondPrice is a long, while both
        // unit counts are ints.
        if (json.has("total") && json.has("total")) {
            val jTotal = json.getAsJsonObject("total")
            val freeUnitsCount = JsonHelpers.getInt(jTotal, "freeUnitsCount")
            val paidUnitsCount = JsonHelpers.getInt(jTotal, "paidUnitsCount")
            val paidDiamondPrice = JsonHelpers.getLong(jTotal, "paidDiamondPrice")
            total = TotalInfo(freeUnitsCount, paidUnitsCount, paidDiamondPrice)
        }
        // noArmyToHealMessage is read unconditionally, independent of whether army was parsed.
        val noArmyToHealMessage = JsonHelpers.getString(json, "noArmyToHealMessage")
        return HospitalEntity(army, availableDiamonds, canCure, selectedFilter, description, calculationInfo, total, noArmyToHealMessage)
    }

    companion object {
        /**
         * Expects key to name a nested object, then creates an empty RevivalInfo and sets amount,
         * timeLeft and willExpireAmount on it. If the key is missing, getAsJsonObject returns
         * null, and that null is passed to JsonHelpers.
         */
        fun parseRevivalInfo(json: JsonObject, key: String): RevivalInfo {
            val revivalInfoOject = json.getAsJsonObject(key)
            val revivalInfo = RevivalInfo()
            // amount and willExpireAmount are ints, while timeLeft is a long.
            revivalInfo.amount = JsonHelpers.getInt(revivalInfoOject, "amount")
            revivalInfo.timeLeft = JsonHelpers.getLong(revivalInfoOject, "timeLeft")
            revivalInfo.willExpireAmount = JsonHelpers.getInt(revivalInfoOject, "willExpireAmount")
            return revivalInfo
        }
    }
}
