/*
 * Maps one loan JSON object to a LoanV2 by reading five keyed values and passing them to the
 * constructor in this order: period, amount, interest, payoff, then hourly payment.
 */
package app.json.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.bank.LoanV2;

public final class LoanV2Deserializer implements ElementReader {
    public final LoansTabDeserializer loanV2Owner;

    public LoanV2Deserializer(LoansTabDeserializer owner) {
        loanV2Owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject obj = element != null ? element.getAsJsonObject() : null;
        int period = JsonHelpers.getInt(obj, "period");
        // Here amount and amountToPayOff are read as long and interestPercent as float, while the
        // LoansItem reader takes its amounts as int.
        long amount = JsonHelpers.getLong(obj, "amount");
        float interestPercent = JsonHelpers.getFloat(obj, "interestPercent");
        long amountToPayOff = JsonHelpers.getLong(obj, "amountToPayOff");
        int paymentPerHour = JsonHelpers.getInt(obj, "paymentPerHour");
        return new LoanV2(period, amount, interestPercent, amountToPayOff, paymentPerHour);
    }
}
