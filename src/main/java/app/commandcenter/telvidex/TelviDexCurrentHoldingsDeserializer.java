package app.commandcenter.telvidex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.telvidex.TelviDexCurrentHoldingsEntity;

/**
 * Builds the holdings entity with six holding kinds. Each kind uses its own reader, so every
 * resulting array has the concrete item type its cast expects.
 */
public final class TelviDexCurrentHoldingsDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TelviDexCurrentHoldingsEntity entity = new TelviDexCurrentHoldingsEntity();
        entity.setInAllianceHolding(JsonHelpers.getBoolean(jsonObject, "isInAllianceHolding"));
        // Each reader's item class must match the cast on its line; for example, provinces pairs
        // with ProvincesItem and ProvincesItem[].
        entity.setProvinces((TelviDexCurrentHoldingsEntity.ProvincesItem[]) JsonHelpers.getArray(jsonObject, "provinces", new TelviDexCurrentProvinceDeserializer(this), TelviDexCurrentHoldingsEntity.ProvincesItem.class));
        entity.setColonies((TelviDexCurrentHoldingsEntity.ColoniesItem[]) JsonHelpers.getArray(jsonObject, "colonies", new TelviDexCurrentColonyDeserializer(this), TelviDexCurrentHoldingsEntity.ColoniesItem.class));
        entity.setMilitaryPosts((TelviDexCurrentHoldingsEntity.MilitaryPostsItem[]) JsonHelpers.getArray(jsonObject, "militaryPosts", new TelviDexCurrentMilitaryPostDeserializer(this), TelviDexCurrentHoldingsEntity.MilitaryPostsItem.class));
        entity.setTradingPosts((TelviDexCurrentHoldingsEntity.TradingPostItem[]) JsonHelpers.getArray(jsonObject, "tradingPosts", new TelviDexCurrentTradingPostDeserializer(this), TelviDexCurrentHoldingsEntity.TradingPostItem.class));
        entity.setRallyPoints((TelviDexCurrentHoldingsEntity.RallyPointsItem[]) JsonHelpers.getArray(jsonObject, "rallyPoints", new TelviDexCurrentRallyPointDeserializer(this), TelviDexCurrentHoldingsEntity.RallyPointsItem.class));
        // Each getArray call reads one key independently, so the order of these lines does not
        // affect the result.
        entity.setCastles((TelviDexCurrentHoldingsEntity.CastlesItem[]) JsonHelpers.getArray(jsonObject, "castles", new TelviDexCurrentCastleDeserializer(this), TelviDexCurrentHoldingsEntity.CastlesItem.class));
        return entity;
    }
}
