/*
 * Builds the main nomads ranking page. The paging and user fields are read straight from the
 * top-level object. Each element of "list" is then turned into a Ranking by
 * NomadsRankingItemParser and collected into a fresh ArrayList that the entity keeps.
 */
package app.nomads3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.nomads.NomadsMainRankingEntity;

public final class NomadsMainRankingParser extends EntityDeserializer
{
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context)
    {
        NomadsMainRankingEntity entity = new NomadsMainRankingEntity();
        entity.setUserId(JsonHelpers.getInt(json, "userId"));
        entity.setMyPage(JsonHelpers.getInt(json, "myPage"));
        entity.setCurrentPage(JsonHelpers.getInt(json, "currentPage"));
        entity.setWorldFinished(JsonHelpers.getBoolean(json, "isWorldFinished"));
        entity.setHasNext(JsonHelpers.getBoolean(json, "hasNext"));
        entity.setDescription(JsonHelpers.getString(json, "description"));
        ArrayList<NomadsMainRankingEntity.Ranking> list = new ArrayList<>();
        // readCollection fills the supplied list, and passing this gives the item reader a
        // reference to the parser that owns it.
        JsonHelpers.readCollection(json, "list", new NomadsRankingItemParser(this), list);
        entity.setList(list);
        return entity;
    }
}
