/*
 * Builds a SearchPlayerEntity from a JSON object by reading only its "users" array. A user reader
 * built with this deserializer as parent turns each element into a UsersItem.
 */
package app.search.json;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.search.SearchPlayerEntity;

public final class SearchPlayerDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOf, JsonDeserializationContext context) {
        SearchPlayerEntity entity = new SearchPlayerEntity();
        entity.setUsers(JsonHelpers.getArray(json, "users", new SearchPlayerUserDeserializer(this), SearchPlayerEntity.UsersItem.class));
        return entity;
    }
}
