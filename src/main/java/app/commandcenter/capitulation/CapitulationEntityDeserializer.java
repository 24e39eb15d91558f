/*
 * Builds a CapitulationEntity from a JSON object. createEntity reads three top-level integers and
 * the "players" array. Each player element goes through a CapitulationPlayersItemDeserializer that
 * calls back into readPlayersItem on this instance, so each row is mapped by the method below.
 */
package app.commandcenter.capitulation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.capitulation.CapitulationEntity;

public final class CapitulationEntityDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                      JsonDeserializationContext context) {
        CapitulationEntity entity = new CapitulationEntity();
        // This value comes from the key "hoursTaldarelLasts", not from a key that matches the
        // setter name.
        entity.setHoursCapitulationLasts(JsonHelpers.getInt(jsonObject,
                        "hoursTaldarelLasts"));
        entity.setHoursCantCapitulate(JsonHelpers.getInt(jsonObject,
                "hoursCantCapitulate"));
        entity.setAvailableDiamonds(JsonHelpers.getInt(jsonObject,
                "availableDiamonds"));
        // The getArray result is cast to the PlayersItem array type that setPlayers expects.
        entity.setPlayers((CapitulationEntity.PlayersItem[]) JsonHelpers.getArray(jsonObject, "players",
                new CapitulationPlayersItemDeserializer(this), CapitulationEntity.PlayersItem.class));
        return entity;
    }

    /**
     * Reads one player row. "alliance" is read as a string, separate from the integer "id";
     * "taldarelPrice" is an int like the other counters.
     */
    public CapitulationEntity.PlayersItem readPlayersItem(JsonObject jsonValue) {
        CapitulationEntity.PlayersItem item = new CapitulationEntity.PlayersItem();
        item.setId(JsonHelpers.getInt(jsonValue, "id"));
        item.setName(JsonHelpers.getString(jsonValue, "name"));
        item.setAlliance(JsonHelpers.getString(jsonValue, "alliance"));
        item.setPoints(JsonHelpers.getInt(jsonValue, "points"));
        item.setMilitaryPoints(JsonHelpers.getInt(jsonValue, "militaryPoints"));
        // The price likewise comes from the "taldarelPrice" key rather than one named after the
        // setter.
        item.setCapitulationPrice(JsonHelpers.getInt(jsonValue, "taldarelPrice"));
        return item;
    }
}
