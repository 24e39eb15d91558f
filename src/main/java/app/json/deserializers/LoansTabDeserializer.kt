/*
 * Builds a LoansTabEntity from three parts of the JSON. The "loans" array is parsed by
 * LoansItemDeserializer, an optional "status" object is read field by field into Status, and an
 * optional "newBankInfo" object supplies the selected value and the LoanV2 offers. Those offers
 * are parsed by LoanV2Deserializer and wrapped in a BankInfo.
 */
package app.json.deserializers

import com.google.gson.JsonObject
import com.google.gson.JsonDeserializationContext
import java.lang.reflect.Type
import json.EntityDeserializer
import json.JsonHelpers
import org.pelrirel.android.v6.mvc.entity.BaseEntity
import org.pelrirel.android.v6.mvc.entity.bank.BankInfo
import org.pelrirel.android.v6.mvc.entity.bank.LoansTabEntity
import org.pelrirel.android.v6.mvc.entity.bank.LoanV2
import org.pelrirel.android.v6.mvc.entity.bank.LoansItem
import org.pelrirel.android.v6.mvc.entity.bank.Status

class LoansTabDeserializer : EntityDeserializer() {

    override fun createEntity(json: JsonObject, type: Type, ctx: JsonDeserializationContext): BaseEntity {
        // The cast is to a non-null array, so "loans" must yield an array or the cast throws.
        val loans = JsonHelpers.getArray(json, "loans", LoansItemDeserializer(this), LoansItem::class.java) as Array<LoansItem>
        val jsonObject = JsonHelpers.getObject(json, "status")
        // Status is null when there is no "status" object. Otherwise its fields are read in the
        // Status constructor's parameter order.
        val status = if (jsonObject == null) null else Status(JsonHelpers.getInt(jsonObject, "id"), JsonHelpers.getString(jsonObject, "startDate"), JsonHelpers.getString(jsonObject, "endDate"),
            JsonHelpers.getInt(jsonObject, "amount"), JsonHelpers.getString(jsonObject, "type"), JsonHelpers.getString(jsonObject, "type_str"),
            JsonHelpers.getInt(jsonObject, "paymentPerHour"), JsonHelpers.getInt(jsonObject, "paymentWillCostYou"), JsonHelpers.getInt(jsonObject, "period"))
        var newLoans: Array<LoanV2>? = null
        // Gson returns null when "newBankInfo" is absent, which leads to selected 0 and newLoans
        // null.
        val bankInfoObject = json.getAsJsonObject("newBankInfo")
        // Inside apply the receiver is the selected Int, so the nested deserializer needs
        // this@LoansTabDeserializer. newLoans is assigned as a side effect while selected keeps
        // the int value.
        val selected = if (bankInfoObject != null) JsonHelpers.getInt(bankInfoObject, "selected").apply {
            newLoans = JsonHelpers.getArray(bankInfoObject, "newLoans", LoanV2Deserializer(this@LoansTabDeserializer), LoanV2::class.java) as Array<LoanV2>?
        } else 0
        val bankInfo = BankInfo(selected, newLoans)

        return LoansTabEntity(loans, status, bankInfo)
    }
}
