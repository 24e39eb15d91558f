/*
 * Reads one garrison entry of an espionage last report into an
 * EspionageLastReportEntity.Holding.GarrisonItem, using the same type and count keys as the field
 * army reader.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;

public final class GarrisonItemParser implements JsonHelpers.ElementReader {
    public final EspionageLastReportParser parser;

    public GarrisonItemParser(EspionageLastReportParser espionageLastReportParser) {
        parser = espionageLastReportParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        // This runs after the element is unwrapped, so a bad element fails before a null owner is
        // noticed.
        this.parser.getClass();
        EspionageLastReportEntity.Holding.GarrisonItem garrisonItem = new EspionageLastReportEntity.Holding.GarrisonItem();
        garrisonItem.setType(JsonHelpers.getString(jsonObject, "type"));
        garrisonItem.setCount(JsonHelpers.getInt(jsonObject, "count"));
        return garrisonItem;
    }
}
