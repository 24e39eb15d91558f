/*
 * Converts one element of the my-alliance tab's "alliancesInWar" array into an AlliancesInWarItem
 * with an id, a name and a list of member alliances. The tab deserializer calls this reader for
 * each element. This reader then hands the nested "alliances" array to a new item reader, and
 * every level carries the same tab deserializer as parent.
 */
package app.entity.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public final class MapSearchAlliancesInWarDeserializer implements ElementReader {
    public final MapSearchTabMyAllianceDeserializer parent;

    public MapSearchAlliancesInWarDeserializer(MapSearchTabMyAllianceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement allianceObject) {
        JsonObject allianceJson = allianceObject.getAsJsonObject();

        MapSearchTabMyAllianceEntity.AlliancesInWarItem entity = new MapSearchTabMyAllianceEntity.AlliancesInWarItem();

        entity.setId(JsonHelpers.getInt(allianceJson, "id"));
        entity.setName(JsonHelpers.getString(allianceJson, "name"));
        // Each nested alliance keeps only its name, while this level also reads an id.
        entity.setAlliances(JsonHelpers.getArray(allianceJson, "alliances", new MapSearchAllianceItemDeserializer(parent), MapSearchTabMyAllianceEntity.AlliancesInWarItem.AlliancesItem.class));

        return entity;
    }
}
