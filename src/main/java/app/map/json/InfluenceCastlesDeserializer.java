package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;

/**
 * Builds an InfluenceCastlesEntity: realm flags plus a "castles" array of CastlesItem objects.
 */
public final class InfluenceCastlesDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        InfluenceCastlesEntity entity = new InfluenceCastlesEntity();

        entity.f0(JsonHelpers.getBoolean(json, "isLordsOfTheRealmActivated"));
        entity.h0(JsonHelpers.getInt(json, "lordOfTheRealmTimeLeft"));
        // The cast holds only if getArray yields a CastlesItem[]; elements come from
        // createCastlesItem through the creator.
        entity.c0((InfluenceCastlesEntity.CastlesItem[]) JsonHelpers.getArray(json, "castles",
                new CastlesItemCreator(this), InfluenceCastlesEntity.CastlesItem.class));

        return entity;
    }

    /**
     * Influence values are read as doubles, while "id" is a string here even though "allianceId"
     * is an int.
     */
    Serializable createCastlesItem(JsonObject json) {
        InfluenceCastlesEntity.CastlesItem castlesItem = new InfluenceCastlesEntity.CastlesItem();

        castlesItem.t(JsonHelpers.getDouble(json, "influence"));
        castlesItem.p(JsonHelpers.getString(json, "color"));
        castlesItem.u(JsonHelpers.getDouble(json, "totalAllianceInfluence"));
        castlesItem.w(JsonHelpers.getInt(json, "y"));
        castlesItem.k(JsonHelpers.getString(json, "allianceName"));
        castlesItem.s(JsonHelpers.getString(json, "id"));
        castlesItem.v(JsonHelpers.getInt(json, "x"));
        castlesItem.n(JsonHelpers.getBoolean(json, "canSpy"));
        castlesItem.j(JsonHelpers.getInt(json, "allianceId"));
        castlesItem.l(JsonHelpers.getBoolean(json, "canAttack"));

        return castlesItem;
    }
}
