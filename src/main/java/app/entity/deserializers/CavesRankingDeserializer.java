/*
 * Builds a CavesRankingEntity from one JSON object. Ranking rows come from the "list" array, each
 * read by a RankingItemDeserializer bound to this deserializer. Paging and the player's own
 * position come from the "pager_data" object. When a key is absent, its part of the entity is
 * null.
 */
package app.entity.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingEntity;
import org.pelrirel.android.v6.mvc.entity.caves.CavesRankingItem;
import org.pelrirel.android.v6.mvc.entity.caves.RankingPagerData;

public final class CavesRankingDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        CavesRankingItem[] rankingItems;

        Map<String, JsonElement> members = jsonObject.asMap();

        // Testing the key first makes an absent list come out as null, not as an empty array.
        if (members.containsKey("list")) {
            rankingItems = JsonHelpers.getArray(jsonObject, "list", new RankingItemDeserializer(this), CavesRankingItem.class);
        } else {
            rankingItems = null;
        }

        RankingPagerData rankingPagerData = null;
        // The key is snake-case "pager_data", while the fields inside it are camel-case, such as
        // "currentPage".
        if (members.containsKey("pager_data")) {
            JsonObject jsObj = jsonObject.getAsJsonObject("pager_data");
            int currentPage = JsonHelpers.getInt(jsObj, "currentPage");
            boolean showTop = JsonHelpers.getBoolean(jsObj, "showTop");
            int myPage = JsonHelpers.getInt(jsObj, "myPage");
            int myRank = JsonHelpers.getInt(jsObj, "myRank");
            boolean hasNext = JsonHelpers.getBoolean(jsObj, "hasNext");
            int elementsPerPage = JsonHelpers.getInt(jsObj, "elementsPerPage");
            // The constructor arguments follow the read order: currentPage, showTop, myPage,
            // myRank, hasNext, elementsPerPage.
            rankingPagerData = new RankingPagerData(currentPage, showTop, myPage, myRank, hasNext, elementsPerPage);
        }

        // Either part may be null when the response left it out.
        return new CavesRankingEntity(rankingItems, rankingPagerData);
    }
}
