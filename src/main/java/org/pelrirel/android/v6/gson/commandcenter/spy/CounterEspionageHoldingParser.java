/*
 * Builds one CounterEspionageEntity.HoldingsItem from a holdings element. Scalar counts and levels
 * are copied directly, and then the nested lists of infiltrated users and infiltrated alliances
 * are read by their own item readers. Each nested reader gets the same CounterEspionageParser this
 * reader holds, not this reader, so every level shares one owner.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public final class CounterEspionageHoldingParser implements JsonHelpers.ElementReader {
    public final CounterEspionageParser parser;

    public CounterEspionageHoldingParser(CounterEspionageParser counterEspionageParser) {
        parser = counterEspionageParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        JsonObject jsonObject = element.getAsJsonObject();
        this.parser.getClass();
        CounterEspionageEntity.HoldingsItem holdingsItem = new CounterEspionageEntity.HoldingsItem();
        // The holding id is read as a string here, while type, number and the levels are ints.
        holdingsItem.setId(JsonHelpers.getString(jsonObject, "id"));
        holdingsItem.setType(JsonHelpers.getInt(jsonObject, "type"));
        holdingsItem.setNumber(JsonHelpers.getInt(jsonObject, "number"));
        holdingsItem.setCounterEspionageLevel(JsonHelpers.getInt(jsonObject, "counterEspionageLevel"));
        holdingsItem.setDefendingSpyCount(JsonHelpers.getInt(jsonObject, "defendingSpyCount"));
        // For each holding this builds one new reader per list, and both lists are read from keys
        // on this holding's object, not from the top-level response.
        holdingsItem.setInfiltratedUsers((CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem[]) JsonHelpers.getArray(jsonObject, "infiltratedUsers", new InfiltratedUsersItemParser(this.parser), CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem.class));
        holdingsItem.setInfiltratedAlliances((CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem[]) JsonHelpers.getArray(jsonObject, "infiltratedAlliances", new InfiltratedAlliancesItemParser(this.parser), CounterEspionageEntity.HoldingsItem.InfiltratedAlliancesItem.class));
        return holdingsItem;
    }
}
