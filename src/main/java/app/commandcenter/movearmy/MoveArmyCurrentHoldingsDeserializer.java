/*
 * Builds a MoveArmyCurrentHoldingsEntity from a JSON object: one alliance flag plus six typed
 * arrays of holdings. Each array gets its own element reader, created fresh on every parse and
 * given this deserializer. The province, colony, military post, trading post and rally point
 * readers fill the same id, number and free-garrison fields and differ only in the item subclass
 * they create.
 */
package app.commandcenter.movearmy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.movearmy.MoveArmyCurrentHoldingsEntity;

public final class MoveArmyCurrentHoldingsDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        MoveArmyCurrentHoldingsEntity entity = new MoveArmyCurrentHoldingsEntity();
        // The JSON key keeps the "is" prefix while the setter drops it.
        entity.setInAllianceHolding(JsonHelpers.getBoolean(jsonObject, "isInAllianceHolding"));
        // getArray gets the key, a reader for the elements and the item class; the cast to the
        // typed array fails at run time if the returned array's component type differs.
        entity.setProvinces((MoveArmyCurrentHoldingsEntity.ProvincesItem[]) JsonHelpers.getArray(jsonObject, "provinces", new MoveArmyCurrentProvinceDeserializer(this), MoveArmyCurrentHoldingsEntity.ProvincesItem.class));
        entity.setColonies((MoveArmyCurrentHoldingsEntity.ColoniesItem[]) JsonHelpers.getArray(jsonObject, "colonies", new MoveArmyCurrentColonyDeserializer(this), MoveArmyCurrentHoldingsEntity.ColoniesItem.class));
        entity.setMilitaryPosts((MoveArmyCurrentHoldingsEntity.MilitaryPostsItem[]) JsonHelpers.getArray(jsonObject, "militaryPosts", new MoveArmyCurrentMilitaryPostDeserializer(this), MoveArmyCurrentHoldingsEntity.MilitaryPostsItem.class));
        entity.setTradingPosts((MoveArmyCurrentHoldingsEntity.TradingPostItem[]) JsonHelpers.getArray(jsonObject, "tradingPosts", new MoveArmyCurrentTradingPostDeserializer(this), MoveArmyCurrentHoldingsEntity.TradingPostItem.class));
        entity.setRallyPoints((MoveArmyCurrentHoldingsEntity.RallyPointsItem[]) JsonHelpers.getArray(jsonObject, "rallyPoints", new MoveArmyCurrentRallyPointDeserializer(this), MoveArmyCurrentHoldingsEntity.RallyPointsItem.class));
        // Castles are read last, after rally points; each getArray call is independent of the
        // others, so the order only decides which setter runs first.
        entity.setCastles((MoveArmyCurrentHoldingsEntity.CastlesItem[]) JsonHelpers.getArray(jsonObject, "castles", new MoveArmyCurrentCastleDeserializer(this), MoveArmyCurrentHoldingsEntity.CastlesItem.class));
        return entity;
    }
}
