/*
 * Turns a battles-of-the-day response object into a PoliticsBattlesOfTheDayEntity holding the
 * page's battles and whether it is the last page.
 */
package politics.battlesoftheday.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.battlesoftheday.PoliticsBattlesOfTheDayEntity;

public final class PoliticsBattlesOfTheDayDeserializer extends EntityDeserializer {
    /**
     * Each element of the "battles" array goes through a fresh BattleItemDeserializer tied to this
     * instance, and the JSON key "isLastPage" feeds setLastPage.
     */
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        PoliticsBattlesOfTheDayEntity politicsBattlesOfTheDayEntity = new PoliticsBattlesOfTheDayEntity();
        politicsBattlesOfTheDayEntity.setBattles(JsonHelpers.getArray(jsonObject, "battles", new BattleItemDeserializer(this), PoliticsBattlesOfTheDayEntity.BattlesItem.class));
        politicsBattlesOfTheDayEntity.setLastPage(JsonHelpers.getBoolean(jsonObject, "isLastPage"));
        return politicsBattlesOfTheDayEntity;
    }
}
