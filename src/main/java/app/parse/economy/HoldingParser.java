/*
 * Reads one "holdings" element into a HoldingsItem for the taxes entity, copying its type, id,
 * number, province state, happiness pair, tax values and gold coefficient; JsonHelpers.getArray
 * calls it per element.
 */
package app.parse.economy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.economy.EconomyTaxesEntity;

public final class HoldingParser implements JsonHelpers.ElementReader{

    public final TaxesDeserializer owner;

    public HoldingParser(final TaxesDeserializer owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(final JsonElement elem){
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        final JsonObject o = elem.getAsJsonObject();
        final EconomyTaxesEntity.HoldingsItem m = new EconomyTaxesEntity.HoldingsItem();
        m.setType(JsonHelpers.getInt(o, "type"));
        m.setId(JsonHelpers.getInt(o, "id"));
        m.setNumber(JsonHelpers.getInt(o, "number"));
        m.setProvinceState(JsonHelpers.getInt(o, "provinceState"));
        m.setCurrentHappiness(JsonHelpers.getInt(o, "currentHappiness"));
        m.setMaxHappiness(JsonHelpers.getInt(o, "maxHappiness"));
        m.setCurrentTaxValue(JsonHelpers.getInt(o, "currentTaxValue"));
        // The only field read as a double; every other field here is an int.
        m.setGoldCoefficient(JsonHelpers.getDouble(o, "goldCoefficient"));
        m.setHappinessBalance(JsonHelpers.getInt(o, "happinessBalance"));
        m.setHappyTax(JsonHelpers.getInt(o, "happyTax"));
        return m;
    }
}
