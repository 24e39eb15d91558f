/*
 * Builds a NomadsSpecialRankingEntity from a JSON object. createEntity copies the user id, page
 * numbers, next-page flag and description, then collects the "list" array into ranking items
 * through a NomadsSpecialRankingParser bound to this deserializer.
 */
package app.nomads3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsSpecialRankingEntity;

public final class NomadsSpecialRankingDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        NomadsSpecialRankingEntity entity = new NomadsSpecialRankingEntity();
        entity.setUserId(JsonHelpers.getInt(json, "userId"));
        entity.setMyPage(JsonHelpers.getInt(json, "myPage"));
        entity.setCurrentPage(JsonHelpers.getInt(json, "currentPage"));
        entity.setHasNext(JsonHelpers.getBoolean(json, "hasNext"));
        entity.setDescription(JsonHelpers.getString(json, "description"));
        // A new list is made on every call and handed to readCollection. It is set on the entity
        // only after that call, so whatever the call adds reaches the result.
        ArrayList<NomadsSpecialRankingEntity.Ranking> list = new ArrayList<>();
        JsonHelpers.readCollection(json, "list", new NomadsSpecialRankingParser(this), list);
        entity.setList(list);
        return entity;
    }
}
