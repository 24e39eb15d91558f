/*
 * Builds an InfluenceCastlesEntity holding two realm-wide values and an array of castles.
 * createEntity passes a CastlesItemCreator bound to this instance to JsonHelpers.getArray, which
 * calls read for each element, and read calls back into createCastlesItem to build that element.
 */
package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.InfluenceCastlesEntity;

public final class InfluenceCastlesDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        InfluenceCastlesEntity entity = new InfluenceCastlesEntity();

        entity.setLordsOfTheRealmActivated(JsonHelpers.getBoolean(json, "isLordsOfTheRealmActivated"));
        entity.setLordOfTheRealmTimeLeft(JsonHelpers.getInt(json, "lordOfTheRealmTimeLeft"));
        // The cast requires getArray to return an array whose runtime type is CastlesItem[]; the
        // class argument names that element type.
        entity.setCastles((InfluenceCastlesEntity.CastlesItem[]) JsonHelpers.getArray(json, "castles",
                new CastlesItemCreator(this), InfluenceCastlesEntity.CastlesItem.class));

        return entity;
    }

    /**
     * Package-private so CastlesItemCreator can call it; both influence values are read as
     * doubles, while the castle id is a string and allianceId an int.
     */
    Serializable createCastlesItem(JsonObject json) {
        InfluenceCastlesEntity.CastlesItem castlesItem = new InfluenceCastlesEntity.CastlesItem();

        castlesItem.setInfluence(JsonHelpers.getDouble(json, "influence"));
        castlesItem.setColor(JsonHelpers.getString(json, "color"));
        castlesItem.setTotalAllianceInfluence(JsonHelpers.getDouble(json, "totalAllianceInfluence"));
        castlesItem.setY(JsonHelpers.getInt(json, "y"));
        castlesItem.setAllianceName(JsonHelpers.getString(json, "allianceName"));
        castlesItem.setId(JsonHelpers.getString(json, "id"));
        castlesItem.setX(JsonHelpers.getInt(json, "x"));
        castlesItem.setCanSpy(JsonHelpers.getBoolean(json, "canSpy"));
        castlesItem.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
        castlesItem.setCanAttack(JsonHelpers.getBoolean(json, "canAttack"));

        return castlesItem;
    }
}
