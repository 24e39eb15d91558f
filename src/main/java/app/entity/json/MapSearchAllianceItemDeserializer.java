/*
 * Reads one entry of an alliance-in-war's "alliances" array into an AlliancesItem and keeps only
 * its name. The in-war reader creates one of these for each nested array and passes on the tab
 * deserializer as parent.
 */
package app.entity.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public final class MapSearchAllianceItemDeserializer implements ElementReader {
    public final MapSearchTabMyAllianceDeserializer parent;

    public MapSearchAllianceItemDeserializer(MapSearchTabMyAllianceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement allianceObject) {
        // getAsJsonObject throws if the array element is not a JSON object, so a non-object entry
        // stops the parse.
        JsonObject allianceJson = allianceObject.getAsJsonObject();

        MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem entity = new MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem();

        entity.setName(JsonHelpers.getString(allianceJson, "name"));
        return entity;
    }
}
