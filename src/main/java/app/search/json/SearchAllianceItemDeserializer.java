/*
 * Converts one element of an alliance search result's "alliances" array into an AlliancesItem with
 * an id, a name, a member count and points. All four numbers are read with getInt, so member count
 * and points reach the entity as ints.
 */
package app.search.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.search.SearchAllianceEntity;

public final class SearchAllianceItemDeserializer implements ElementReader {
    public final SearchAllianceDeserializer parent;

    public SearchAllianceItemDeserializer(SearchAllianceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement allianceObject) {
        // getAsJsonObject throws if the array element is not a JSON object.
        JsonObject allianceJson = allianceObject.getAsJsonObject();

        SearchAllianceEntity.AlliancesItem entity = new SearchAllianceEntity.AlliancesItem();
        entity.setId(JsonHelpers.getInt(allianceJson, "id"));
        entity.setName(JsonHelpers.getString(allianceJson, "name"));
        entity.setMemberCount(JsonHelpers.getInt(allianceJson, "memberCount"));
        entity.setPoints(JsonHelpers.getInt(allianceJson, "points"));

        return entity;
    }
}
