/*
 * Turns one element of the scouting tab's "filters" array into a scouting FiltersItem with an id,
 * a name and an options list. It follows the same steps as the my-alliance filter reader but
 * produces the scouting entity's nested types. It passes its parent to a new scouting option
 * reader for each options array.
 */
package app.entity.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

public final class MapSearchTabScoutingFilterDeserializer implements ElementReader {
    public final MapSearchTabScoutingDeserializer parent;

    public MapSearchTabScoutingFilterDeserializer(MapSearchTabScoutingDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement filterObject) {
        JsonObject filterJson = filterObject.getAsJsonObject();

        MapSearchTabScoutingEntity.FiltersItem entity = new MapSearchTabScoutingEntity.FiltersItem();

        entity.setId(JsonHelpers.getInt(filterJson, "id"));
        entity.setName(JsonHelpers.getString(filterJson, "name"));
        entity.setOptions(JsonHelpers.getArray(filterJson, "options", new MapSearchTabScoutingOptionDeserializer(parent), MapSearchTabScoutingEntity.FiltersItem.OptionsItem.class));

        return entity;
    }
}
