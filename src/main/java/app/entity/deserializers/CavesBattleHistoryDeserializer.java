/*
 * Builds a CavesBattleHistoryEntity from one JSON object. Battle history items come from the
 * "list" array, and each element is read by a BattleHistoryItemDeserializer bound to this
 * deserializer. Paging state comes from the "pagerData" object. Each part is checked on its own
 * and left null when its key is absent.
 */
package app.entity.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;
import java.util.Map;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.caves.BattleHistoryItem;
import org.pelrirel.android.v6.mvc.entity.caves.CavesBattleHistoryEntity;
import org.pelrirel.android.v6.mvc.entity.caves.PagerData;

public final class CavesBattleHistoryDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        BattleHistoryItem[] list;

        Map<String, JsonElement> members = jsonObject.asMap();

        // Presence is tested on the member map, so a response that lacks the key yields a null
        // array rather than an empty one.
        if (members.containsKey("list")) {
            list = JsonHelpers.getArray(jsonObject, "list", new BattleHistoryItemDeserializer(this), BattleHistoryItem.class);
        } else {
            list = null;
        }

        PagerData pagerData = null;
        // The key here is camel-case "pagerData", unlike the "pager_data" key read by
        // CavesRankingDeserializer.
        if (members.containsKey("pagerData")) {
            JsonObject jsObj = jsonObject.getAsJsonObject("pagerData");
            int currentPage = JsonHelpers.getInt(jsObj, "currentPage");
            boolean hasNext = JsonHelpers.getBoolean(jsObj, "hasNext");
            int elementsPerPage = JsonHelpers.getInt(jsObj, "elementsPerPage");
            int startPage = JsonHelpers.getInt(jsObj, "startPage");
            // PagerData takes its arguments in a different order from the reads above:
            // elementsPerPage and startPage come before hasNext.
            pagerData = new PagerData(currentPage, elementsPerPage, startPage, hasNext);
        }

        // Either argument may be null, so users of the entity must handle a missing list or a
        // missing pager.
        return new CavesBattleHistoryEntity(list, pagerData);
    }
}
