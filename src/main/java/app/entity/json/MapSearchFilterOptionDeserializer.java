/*
 * Reads one element of a my-alliance filter's "options" array into an OptionsItem that carries an
 * id and a name. The filter reader builds one of these for each options array and gives it the tab
 * deserializer it was handed.
 */
package app.entity.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public final class MapSearchFilterOptionDeserializer implements ElementReader {
    public final MapSearchTabMyAllianceDeserializer parent;

    public MapSearchFilterOptionDeserializer(MapSearchTabMyAllianceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement optionObject) {
        // A non-object element makes getAsJsonObject throw rather than produce an empty option.
        JsonObject optionJson = optionObject.getAsJsonObject();

        MapSearchTabMyAllianceEntity.FiltersItem.OptionsItem entity = new MapSearchTabMyAllianceEntity.FiltersItem.OptionsItem();

        entity.setId(JsonHelpers.getInt(optionJson, "id"));
        entity.setName(JsonHelpers.getString(optionJson, "name"));
        return entity;
    }
}
