/*
 * Builds an AllianceCastleEntity from one JSON object by copying named fields into matching
 * setters, then turns the "units" array into UnitsItem objects. createEntity passes a
 * UnitsItemCreator bound to this instance to JsonHelpers.getArray, and that creator calls back
 * into createUnitsItem for each element, so the two classes work as a pair.
 */
package app.map.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.alliance.possessions.AllianceCastleEntity;

public final class AllianceCastleDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        AllianceCastleEntity entity = new AllianceCastleEntity();

        entity.setName(JsonHelpers.getString(json, "name"));
        entity.setDistance(JsonHelpers.getInt(json, "distance"));
        entity.setAllianceId(JsonHelpers.getInt(json, "allianceId"));
        entity.setFortressLevel(JsonHelpers.getInt(json, "fortressLevel"));
        entity.setOwner(JsonHelpers.getString(json, "owner"));
        entity.setOwn(JsonHelpers.getBoolean(json, "isOwn"));
        entity.setCanDonate(JsonHelpers.getBoolean(json, "canDonate"));
        // The cast only succeeds if getArray returns an array whose runtime type is UnitsItem[];
        // the class argument names that element type.
        entity.setUnits((AllianceCastleEntity.UnitsItem[]) JsonHelpers.getArray(json, "units",
                new UnitsItemCreator(this), AllianceCastleEntity.UnitsItem.class));
        entity.setCanAttack(JsonHelpers.getBoolean(json, "canAttack"));
        entity.setCanSpy(JsonHelpers.getBoolean(json, "canSpy"));
        entity.setCanAddBookmark(JsonHelpers.getBoolean(json, "canAddBookmark"));
        entity.setMemberCandidate(JsonHelpers.getBoolean(json, "isMemberCandidate"));

        return entity;
    }

    /**
     * Package-private so UnitsItemCreator, in the same package, can call it; reads one unit's type
     * string, int count and garrison flag.
     */
    Serializable createUnitsItem(JsonObject json) {
        AllianceCastleEntity.UnitsItem item = new AllianceCastleEntity.UnitsItem();
        item.setType(JsonHelpers.getString(json, "type"));
        item.setCount(JsonHelpers.getInt(json, "count"));
        item.setInGarrison(JsonHelpers.getBoolean(json, "isInGarrison"));
        return item;
    }
}
