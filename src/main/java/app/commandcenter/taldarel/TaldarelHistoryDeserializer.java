package app.commandcenter.taldarel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.taldarel.TaldarelHistoryEntity;

/**
 * Maps taldarel history into two lists with the same field set but separate item types, so
 * each list needs its own reader.
 */
public final class TaldarelHistoryDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                      JsonDeserializationContext context) {
        TaldarelHistoryEntity entity = new TaldarelHistoryEntity();
        entity.setMyCapitulations(JsonHelpers.getArray(jsonObject, "myCapitulations",
                new MyCapitulationsItemDeserializer(this), TaldarelHistoryEntity.MyCapitulationsItem.class));
        // Must use CapitulatedToMeItemDeserializer; reusing the other reader would fill this array
        // with MyCapitulationsItem and fail the cast.
        entity.setCapitulatedToMe((TaldarelHistoryEntity.CapitulatedToMeItem[]) JsonHelpers.getArray(jsonObject, "capitulatedToMe",
                new CapitulatedToMeItemDeserializer(this), TaldarelHistoryEntity.CapitulatedToMeItem.class));
        return entity;
    }

    /**
     * "end" stays the raw server string; "userId" is an int even though "player" is a name.
     */
    public TaldarelHistoryEntity.MyCapitulationsItem readMyCapitulationsItem(
            JsonObject jsonValue) {
        TaldarelHistoryEntity.MyCapitulationsItem item = new TaldarelHistoryEntity.MyCapitulationsItem();
        item.setPlayer(JsonHelpers.getString(jsonValue, "player"));
        item.setEnd(JsonHelpers.getString(jsonValue, "end"));
        item.setUserId(JsonHelpers.getInt(jsonValue, "userId"));
        return item;
    }

    /**
     * Field for field the same as readMyCapitulationsItem, but it must build a CapitulatedToMeItem
     * to match its array type.
     */
    public TaldarelHistoryEntity.CapitulatedToMeItem readCapitulatedToMeItem(
            JsonObject jsonValue) {
        TaldarelHistoryEntity.CapitulatedToMeItem item = new TaldarelHistoryEntity.CapitulatedToMeItem();
        item.setPlayer(JsonHelpers.getString(jsonValue, "player"));
        item.setEnd(JsonHelpers.getString(jsonValue, "end"));
        item.setUserId(JsonHelpers.getInt(jsonValue, "userId"));
        return item;
    }
}
