/*
 * Reads one infiltrated alliance entry of a counter-espionage holding into
 * CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem: mission id, id, name, spy count
 * and espionage level, all ints except the name. CounterEspionageHoldingParser makes one for each
 * holding and passes it the top-level CounterEspionageParser.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public final class InfiltratedAlliancesItemParser implements JsonHelpers.ElementReader {
    public final CounterEspionageParser parser;

    public InfiltratedAlliancesItemParser(CounterEspionageParser counterEspionageParser) {
        parser = counterEspionageParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = element.getAsJsonObject();
        this.parser.getClass();
        CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem infiltratedAlliancesItem = new CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem();
        // Keys are looked up by name, so the order of these setter calls does not depend on the
        // key order in the JSON.
        infiltratedAlliancesItem.setMissionId(JsonHelpers.getInt(jsonObject, "missionId"));
        infiltratedAlliancesItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        infiltratedAlliancesItem.setName(JsonHelpers.getString(jsonObject, "name"));
        infiltratedAlliancesItem.setSpyCount(JsonHelpers.getInt(jsonObject, "spyCount"));
        infiltratedAlliancesItem.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        return infiltratedAlliancesItem;
    }
}
