/*
 * Reads one field army entry of an espionage last report into an
 * EspionageLastReportEntity.Holding.FieldArmyItem with a string type and an integer count. It
 * holds the EspionageLastReportParser that builds it.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;

public final class FieldArmyItemParser implements JsonHelpers.ElementReader {
    public final EspionageLastReportParser parser;

    public FieldArmyItemParser(EspionageLastReportParser espionageLastReportParser) {
        parser = espionageLastReportParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a JSON object: getAsJsonObject throws IllegalStateException for
        // arrays, primitives or JsonNull, and a Java null throws NullPointerException.
        JsonObject jsonObject = element.getAsJsonObject();
        this.parser.getClass();
        EspionageLastReportEntity.Holding.FieldArmyItem fieldArmyItem = new EspionageLastReportEntity.Holding.FieldArmyItem();
        fieldArmyItem.setType(JsonHelpers.getString(jsonObject, "type"));
        fieldArmyItem.setCount(JsonHelpers.getInt(jsonObject, "count"));
        return fieldArmyItem;
    }
}
