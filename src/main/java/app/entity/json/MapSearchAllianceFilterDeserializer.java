/*
 * Turns one element of the my-alliance tab's "filters" array into a FiltersItem that holds an id,
 * a name and a nested options list. The tab deserializer creates this reader with itself as
 * parent. Each call reads the options through a new option reader that receives that same parent.
 */
package app.entity.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public final class MapSearchAllianceFilterDeserializer implements ElementReader {
    public final MapSearchTabMyAllianceDeserializer parent;

    public MapSearchAllianceFilterDeserializer(MapSearchTabMyAllianceDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement filterObject) {
        JsonObject filterJson = filterObject.getAsJsonObject();

        MapSearchTabMyAllianceEntity.FiltersItem entity = new MapSearchTabMyAllianceEntity.FiltersItem();

        entity.setId(JsonHelpers.getInt(filterJson, "id"));
        entity.setName(JsonHelpers.getString(filterJson, "name"));
        // The class argument gives the element type for the options list, which the option reader
        // fills with OptionsItem objects.
        entity.setOptions(JsonHelpers.getArray(filterJson, "options", new MapSearchFilterOptionDeserializer(parent), MapSearchTabMyAllianceEntity.FiltersItem.OptionsItem.class));

        return entity;
    }
}
