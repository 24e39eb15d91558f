/*
 * Turns one JSON object from a bank deposits list into a DepositsItem by reading eight fields by
 * key and passing them in order to its constructor. The BankDepositsTabDeserializer given at
 * construction is kept as the owner.
 */
package app.json.deserializers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.bank.DepositsItem;

public final class DepositsItemDeserializer implements ElementReader {

    public final BankDepositsTabDeserializer depositsOwner;

    public DepositsItemDeserializer(BankDepositsTabDeserializer owner) {
        depositsOwner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A null element gives a null obj rather than an exception, and that null is still passed
        // to every JsonHelpers call below.
        JsonObject obj = element != null ? element.getAsJsonObject() : null;
        int id = JsonHelpers.getInt(obj, "id");
        String type = JsonHelpers.getString(obj, "type");
        String dateTaken = JsonHelpers.getString(obj, "dateTaken");
        int goldDeposited = JsonHelpers.getInt(obj, "goldDeposited");
        int goldToCollect = JsonHelpers.getInt(obj, "goldToCollect");
        String interest = JsonHelpers.getString(obj, "interest");
        long timeLeft = JsonHelpers.getLong(obj, "timeLeft");
        boolean isReady = JsonHelpers.getBoolean(obj, "isReady");
        return new DepositsItem(id, type, dateTaken, goldDeposited, goldToCollect, interest, timeLeft, isReady);
    }
}
