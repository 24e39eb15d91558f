/*
 * Builds a SearchPlayerAndAllianceEntity from one JSON object that holds two separate arrays. The
 * alliance item reader reads "alliances", and the user reader reads "users". Both readers get this
 * deserializer as parent. The alliances are read first, but neither array depends on the other.
 */
package app.search.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerAndAllianceEntity;

public final class SearchPlayerAndAllianceDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOf, JsonDeserializationContext context) {
        SearchPlayerAndAllianceEntity entity = new SearchPlayerAndAllianceEntity();
        entity.setAlliances(JsonHelpers.getArray(json, "alliances", new SearchPlayerAndAllianceItemDeserializer(this), SearchPlayerAndAllianceEntity.AlliancesItem.class));
        entity.setUsers(JsonHelpers.getArray(json, "users", new SearchPlayerAndAllianceUserDeserializer(this), SearchPlayerAndAllianceEntity.UsersItem.class));
        return entity;
    }
}
