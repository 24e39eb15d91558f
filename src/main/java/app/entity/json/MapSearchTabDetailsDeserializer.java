/*
 * Builds a MapSearchTabDetailsEntity from a top-level JSON object. It copies the tab number, the
 * alliance and scouting flags and the hide-barbarian-camps flag, then fills two lists. Each list
 * is read by a per-element reader built with this deserializer as its parent. The recommended
 * targets are stored with the search-by-filter result type, not a type from this tab's own entity.
 */
package app.entity.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchByFilterEntity;
import org.pelrirel.android.v6.mvc.entity.map.search.MapSearchTabDetailsEntity;

public final class MapSearchTabDetailsDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        MapSearchTabDetailsEntity entity = new MapSearchTabDetailsEntity();

        entity.setTab(JsonHelpers.getInt(json, "tab"));
        entity.setHasAlliance(JsonHelpers.getBoolean(json, "hasAlliance"));
        entity.setHasScouting(JsonHelpers.getBoolean(json, "hasScouting"));

        entity.setFilters(JsonHelpers.getArray(json, "filters", new TabFilterItemDeserializer(this), MapSearchTabDetailsEntity.FiltersItem.class));
        entity.setRecommendedTargets(JsonHelpers.getArray(json, "recommendedTargets", new TabSearchResultDeserializer(this), MapSearchByFilterEntity.SearchResultsItem.class));
        entity.setHideBarbarianCamps(JsonHelpers.getBoolean(json, "hideBarbarianCamps"));

        return entity;
    }
}
