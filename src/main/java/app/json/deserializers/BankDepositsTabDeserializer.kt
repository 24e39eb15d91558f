/*
 * Builds a BankDepositsTabEntity from a JSON object. It reads three flags and a deposit limit
 * through JsonHelpers, plus an optional deposits array. Each deposit element is parsed by a
 * DepositsItemDeserializer constructed with this deserializer.
 */
package app.json.deserializers

import com.google.gson.JsonObject
import com.google.gson.JsonDeserializationContext
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.bank.BankDepositsTabEntity
import org.pelrirel.android.v6.mvc.entity.bank.DepositsItem

class BankDepositsTabDeserializer : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type, ctx: JsonDeserializationContext): BaseEntity {
        val isBankingResearched = JsonHelpers.getBoolean(json, "isBankingResearched")
        val isDepositAvailable = JsonHelpers.getBoolean(json, "isDepositAvailable")
        val isGoldNegative = JsonHelpers.getBoolean(json, "isGoldNegative")
        val depositAmountLimit = JsonHelpers.getInt(json, "depositAmountLimit")
        // A missing "deposits" key yields null rather than calling getArray, so the entity can
        // tell an absent list from a present one.
        val deposits: Array<DepositsItem>? = if (json.has("deposits")) JsonHelpers.getArray(json, "deposits", DepositsItemDeserializer(this), DepositsItem::class.java) as Array<DepositsItem>? else null
        return BankDepositsTabEntity(isBankingResearched, isDepositAvailable, isGoldNegative, depositAmountLimit, deposits)
    }
}
