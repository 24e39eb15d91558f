/*
 * Builds a CapitulationHistoryEntity that holds two lists of the same shape, "myCapitulations" and
 * "capitulatedToMe". createEntity reads each array with its own element reader, and both readers
 * call back into this instance. readMyCapitulationsItem and readCapitulatedToMeItem read the same
 * keys ("player", "end", "userId") but fill different item types, so a change to the row format
 * has to be made in both.
 */
package app.commandcenter.capitulation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationHistoryEntity;

public final class CapitulationHistoryDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                      JsonDeserializationContext context) {
        CapitulationHistoryEntity entity = new CapitulationHistoryEntity();
        entity.setMyCapitulations(JsonHelpers.getArray(jsonObject, "myCapitulations",
                new MyCapitulationsItemDeserializer(this), CapitulationHistoryEntity.MyCapitulationsItem.class));
        entity.setCapitulatedToMe((CapitulationHistoryEntity.CapitulatedToMeItem[]) JsonHelpers.getArray(jsonObject, "capitulatedToMe",
                new CapitulatedToMeItemDeserializer(this), CapitulationHistoryEntity.CapitulatedToMeItem.class));
        return entity;
    }

    /**
     * Maps one row: "player" and "end" are kept as strings, and "userId" is read as an int.
     */
    public CapitulationHistoryEntity.MyCapitulationsItem readMyCapitulationsItem(
            JsonObject jsonValue) {
        CapitulationHistoryEntity.MyCapitulationsItem item = new CapitulationHistoryEntity.MyCapitulationsItem();
        item.setPlayer(JsonHelpers.getString(jsonValue, "player"));
        item.setEnd(JsonHelpers.getString(jsonValue, "end"));
        item.setUserId(JsonHelpers.getInt(jsonValue, "userId"));
        return item;
    }

    /**
     * Uses the same key mapping as readMyCapitulationsItem, but produces a CapitulatedToMeItem for
     * the second list.
     */
    public CapitulationHistoryEntity.CapitulatedToMeItem readCapitulatedToMeItem(
            JsonObject jsonValue) {
        CapitulationHistoryEntity.CapitulatedToMeItem item = new CapitulationHistoryEntity.CapitulatedToMeItem();
        item.setPlayer(JsonHelpers.getString(jsonValue, "player"));
        item.setEnd(JsonHelpers.getString(jsonValue, "end"));
        item.setUserId(JsonHelpers.getInt(jsonValue, "userId"));
        return item;
    }
}
