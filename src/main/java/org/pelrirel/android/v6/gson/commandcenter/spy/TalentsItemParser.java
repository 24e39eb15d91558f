/*
 * Reads one talent entry in an espionage last report into
 * EspionageLastReportEntity.Holding.General.TalentsItem, with an integer id, a name and a
 * description. It holds the EspionageLastReportParser that creates it.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.EspionageLastReportEntity;

public final class TalentsItemParser implements JsonHelpers.ElementReader {
    public final EspionageLastReportParser parser;

    public TalentsItemParser(EspionageLastReportParser espionageLastReportParser) {
        parser = espionageLastReportParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // The element must be a JSON object; anything else makes getAsJsonObject throw
        // IllegalStateException.
        JsonObject jsonObject = element.getAsJsonObject();
        this.parser.getClass();
        EspionageLastReportEntity.Holding.General.TalentsItem talentsItem = new EspionageLastReportEntity.Holding.General.TalentsItem();
        talentsItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        talentsItem.setName(JsonHelpers.getString(jsonObject, "name"));
        talentsItem.setDescription(JsonHelpers.getString(jsonObject, "description"));
        return talentsItem;
    }
}
