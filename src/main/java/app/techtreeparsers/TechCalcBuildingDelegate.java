/*
 * Element reader for the buildings array: each element must be a JSON object, and it is turned
 * into a TechCalcItem by TechCalcParser.parseItem.
 */
package app.techtreeparsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

public final class TechCalcBuildingDelegate implements JsonHelpers.ElementReader {

    public final TechCalcParser parser;

    public TechCalcBuildingDelegate(TechCalcParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement ele) {
        JsonObject jsonObject = ele.getAsJsonObject();
        // Throws NullPointerException if the delegate was built with a null parser, because the
        // static parseItem needs no instance.
        parser.getClass();
        return TechCalcParser.parseItem(jsonObject);
    }
}
