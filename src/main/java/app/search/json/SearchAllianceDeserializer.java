/*
 * Builds a SearchAllianceEntity from a JSON object by reading only its "alliances" array. An item
 * reader that gets this deserializer as parent turns each element into an AlliancesItem.
 */
package app.search.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchAllianceEntity;

public final class SearchAllianceDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOf, JsonDeserializationContext context) {
        SearchAllianceEntity entity = new SearchAllianceEntity();
        entity.setAlliances(JsonHelpers.getArray(json, "alliances", new SearchAllianceItemDeserializer(this), SearchAllianceEntity.AlliancesItem.class));
        return entity;
    }
}
