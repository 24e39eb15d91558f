/*
 * Reads one element of the combined search's "alliances" array into an AlliancesItem with an id, a
 * name, points and a member count. The fields match the plain alliance search reader but go into
 * the combined entity's own nested type. Points are read before member count here, which does not
 * change the result.
 */
package app.search.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

public final class SearchPlayerAndAllianceItemDeserializer implements ElementReader {
    public final SearchPlayerAndAllianceDeserializer parent;

    public SearchPlayerAndAllianceItemDeserializer(SearchPlayerAndAllianceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement allianceObject) {
        JsonObject allianceJson = allianceObject.getAsJsonObject();

        SearchPlayerAndAllianceEntity.AlliancesItem entity = new SearchPlayerAndAllianceEntity.AlliancesItem();
        entity.setId(JsonHelpers.getInt(allianceJson, "id"));
        entity.setName(JsonHelpers.getString(allianceJson, "name"));
        entity.setPoints(JsonHelpers.getInt(allianceJson, "points"));
        entity.setMemberCount(JsonHelpers.getInt(allianceJson, "memberCount"));

        return entity;
    }
}
