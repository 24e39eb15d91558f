/*
 * Reads one element of a scouting filter's "options" array into an OptionsItem that holds an id
 * and a name. The scouting filter reader creates these and passes the scouting tab deserializer as
 * parent.
 */
package app.entity.json;

import java.io.Serializable;

import json.JsonHelpers;
import json.JsonHelpers.ElementReader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabScoutingEntity;

public final class MapSearchTabScoutingOptionDeserializer implements ElementReader {
    public final MapSearchTabScoutingDeserializer parent;

    public MapSearchTabScoutingOptionDeserializer(MapSearchTabScoutingDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement optionObject) {
        // A non-object element makes getAsJsonObject throw and stops the surrounding parse.
        JsonObject optionJson = optionObject.getAsJsonObject();

        MapSearchTabScoutingEntity.FiltersItem.OptionsItem entity = new MapSearchTabScoutingEntity.FiltersItem.OptionsItem();

        entity.setId(JsonHelpers.getInt(optionJson, "id"));
        entity.setName(JsonHelpers.getString(optionJson, "name"));

        return entity;
    }
}
