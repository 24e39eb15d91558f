/*
 * Gson deserializer for one page of throne hall battles. It reads the last-page flag, the battle
 * items (through ThroneHallBattleItemParser), and the optional camp and NPC attack counters.
 */
package app.throne.parsers;

import androidx.annotation.Nullable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.battles.ThroneHallBattlesEntity;

public final class ThroneHallBattlesParser extends EntityDeserializer {
    /**
     * Returns null when the element is absent or is not an object, so a missing counter block
     * leaves its field null. The battles screen then hides that row, or hides the whole header
     * when both counters are null.
     */
    public static ThroneHallBattlesEntity.AttacksInfo parseAttacksInfo(@Nullable JsonElement json) {
        if (json == null || !(json instanceof JsonObject))
            return null;

        JsonObject js = json.getAsJsonObject();

        ThroneHallBattlesEntity.AttacksInfo model = new ThroneHallBattlesEntity.AttacksInfo();

        model.setMax(JsonHelpers.getInt(js, "max"));
        model.setCurrent(JsonHelpers.getInt(js, "current"));

        return model;
    }

    @Override
    public final BaseEntity createEntity(JsonObject js, Type type, JsonDeserializationContext context) {
        ThroneHallBattlesEntity model = new ThroneHallBattlesEntity();

        model.setLastPage(JsonHelpers.getBoolean(js, "isLastPage"));

        model.setBattles(JsonHelpers.getArray(js, "battles", new ThroneHallBattleItemParser(this), ThroneHallBattlesEntity.BattlesItem.class));

        // Gson's JsonObject.get returns null for a missing key, and parseAttacksInfo turns that
        // null into a null AttacksInfo.
        model.setCampAttacks(parseAttacksInfo(js.get("campAttacks")));
        model.setNpcAttacks(parseAttacksInfo(js.get("npcAttacks")));

        return model;
    }
}
