/*
 * Element reader for the levels array of a calculation response: each element is taken as a JSON
 * object and converted by the static TechCalcCalculationParser.parsePrice.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class TechCalcPriceDelegate implements JsonHelpers.ElementReader {

    public final TechCalcCalculationParser parser;

    public TechCalcPriceDelegate(TechCalcCalculationParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement ele) {
        JsonObject jsonObject = ele.getAsJsonObject();
        // Throws NullPointerException before any parsing if the delegate was constructed with a
        // null parser.
        parser.getClass();
        return TechCalcCalculationParser.parsePrice(jsonObject);
    }

}
