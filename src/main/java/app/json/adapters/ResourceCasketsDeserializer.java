/*
 * Builds a ResourceCasketsEntity from a JSON object: the diamond balance, the chests array, whose
 * elements a ChestsItemDeserializer turns into ChestsItem objects, and an optional gameOfLuck
 * block copied field by field.
 */
package app.json.adapters;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getObject;
import static json.JsonHelpers.getString;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity;
import org.pelrirel.android.v6.mvc.entity.premium.ResourceCasketsEntity.ChestsItem;

public final class ResourceCasketsDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
                                         JsonDeserializationContext context) {
        final ResourceCasketsEntity entity = new ResourceCasketsEntity();
        entity.setAvailableDiamonds(getInt(jsonObject, "availableDiamonds"));

        // getArray walks the chests array with a ChestsItemDeserializer made for this call and is
        // given ChestsItem.class to type the result, so the cast to ChestsItem[] depends on
        // getArray building an array of that component type.
        ChestsItem[] chestsItems = (ChestsItem[]) getArray(jsonObject, "chests", new ChestsItemDeserializer(this), ChestsItem.class);
        entity.setChests(chestsItems);

        // Passed to setGameOfLuck as null when getObject finds no gameOfLuck object, so the
        // entity's gameOfLuck is set on both paths.
        ResourceCasketsEntity.GameOfLuck gameOfLuck = null;
        JsonObject gameOfLuckObject = getObject(jsonObject, "gameOfLuck");
        if (gameOfLuckObject != null) {
            gameOfLuck = new ResourceCasketsEntity.GameOfLuck();
            gameOfLuck.setWinner(getBoolean(gameOfLuckObject, "isWinner"));
            gameOfLuck.setGold(getInt(gameOfLuckObject, "gold"));
            gameOfLuck.setCount(getInt(gameOfLuckObject, "count"));
            gameOfLuck.setDescription(getString(gameOfLuckObject, "description"));
        }
        entity.setGameOfLuck(gameOfLuck);
        return entity;
    }
}
