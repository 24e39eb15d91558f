/*
 * Builds a LoansItem from one loan JSON object by reading three integer amounts and two strings by
 * key.
 */
package app.json.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.bank.LoansItem;

public final class LoansItemDeserializer implements ElementReader {

    public final LoansTabDeserializer loansOwner;

    public LoansItemDeserializer(LoansTabDeserializer owner) {
        loansOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject obj = element != null ? element.getAsJsonObject() : null;
        int amount = JsonHelpers.getInt(obj, "amount");
        int amountToPayOff = JsonHelpers.getInt(obj, "amountToPayOff");
        int paymentPerHour = JsonHelpers.getInt(obj, "paymentPerHour");
        String type = JsonHelpers.getString(obj, "type");
        String typeStr = JsonHelpers.getString(obj, "type_str");
        // The constructor takes type first and type_str third, so the argument order differs from
        // the order the keys are read in. Keep it aligned with the LoansItem constructor when
        // editing.
        return new LoansItem(type, amount, typeStr, amountToPayOff, paymentPerHour);
    }
}
