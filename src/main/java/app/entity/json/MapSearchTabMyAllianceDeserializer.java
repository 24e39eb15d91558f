/*
 * Builds a MapSearchTabMyAllianceEntity from a JSON object. It reads the tab number, the alliance
 * name and a scouting flag, then the "filters" and "alliancesInWar" arrays. Both arrays go through
 * readers that take this deserializer as parent and pass it on to their own nested readers, so one
 * instance sits at the root of the whole tree.
 */
package app.entity.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabMyAllianceEntity;

public final class MapSearchTabMyAllianceDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOf, JsonDeserializationContext context) {
        MapSearchTabMyAllianceEntity entity = new MapSearchTabMyAllianceEntity();

        entity.setTab(JsonHelpers.getInt(json, "tab"));
        entity.setAllianceName(JsonHelpers.getString(json, "allianceName"));
        entity.setHasScouting(JsonHelpers.getBoolean(json, "hasScouting"));

        entity.setFilters(JsonHelpers.getArray(json, "filters", new MapSearchAllianceFilterDeserializer(this), MapSearchTabMyAllianceEntity.FiltersItem.class));
        entity.setAlliancesInWar(JsonHelpers.getArray(json, "alliancesInWar", new MapSearchAlliancesInWarDeserializer(this), MapSearchTabMyAllianceEntity.AlliancesInWarItem.class));

        return entity;
    }
}
