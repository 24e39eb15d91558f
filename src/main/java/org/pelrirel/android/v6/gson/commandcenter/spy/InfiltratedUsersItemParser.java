/*
 * Reads one infiltrated user entry of a counter-espionage holding into
 * CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem. It reads the same five keys as the
 * alliance entry reader plus one boolean flag.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public final class InfiltratedUsersItemParser implements JsonHelpers.ElementReader {
    public final CounterEspionageParser parser;

    public InfiltratedUsersItemParser(CounterEspionageParser counterEspionageParser) {
        parser = counterEspionageParser;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // A non-object element makes getAsJsonObject throw IllegalStateException, and a Java null
        // element throws NullPointerException.
        JsonObject jsonObject = element.getAsJsonObject();
        this.parser.getClass();
        CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem infiltratedUsersItem = new CounterEspionageEntity.HoldingsItem.InfiltratedUsersItem();
        infiltratedUsersItem.setMissionId(JsonHelpers.getInt(jsonObject, "missionId"));
        infiltratedUsersItem.setId(JsonHelpers.getInt(jsonObject, "id"));
        infiltratedUsersItem.setName(JsonHelpers.getString(jsonObject, "name"));
        infiltratedUsersItem.setSpyCount(JsonHelpers.getInt(jsonObject, "spyCount"));
        infiltratedUsersItem.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        // Unlike the alliance entry, a user entry also carries inDynasticMarriage, which is read
        // with getBoolean.
        infiltratedUsersItem.setInDynasticMarriage(JsonHelpers.getBoolean(jsonObject, "inDynasticMarriage"));
        return infiltratedUsersItem;
    }
}
