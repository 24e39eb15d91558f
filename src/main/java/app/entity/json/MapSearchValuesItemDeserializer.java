/*
 * Reads one JSON object into a ValuesItem and keeps its id and name. ValuesItem is the deepest
 * level of the details tab's filter tree, below options and sub-options. The reader is built with
 * a details tab deserializer as parent.
 */
package app.entity.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public final class MapSearchValuesItemDeserializer implements ElementReader {
    public final MapSearchTabDetailsDeserializer parent;

    public MapSearchValuesItemDeserializer(MapSearchTabDetailsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement valueObject) {
        // getAsJsonObject throws if the element is not a JSON object.
        JsonObject valueJson = valueObject.getAsJsonObject();

        MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem entity = new MapSearchTabDetailsEntity.FiltersItem.OptionsItem.SubOption.ValuesItem();

        entity.setId(JsonHelpers.getInt(valueJson, "id"));
        entity.setName(JsonHelpers.getString(valueJson, "name"));

        return entity;
    }
}
