/*
 * Builds a PoliticsInfluenceRangeEntity from a response object. It reads currentLordsOfRealm as a
 * string, then the lordsFor count and the alliance relation id. Finally it reads the "alliances"
 * array element by element through PoliticsAllianceItemParser.
 */
package parsers.politics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.influencerange.PoliticsInfluenceRangeEntity;

public final class PoliticsInfluenceRangeParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        PoliticsInfluenceRangeEntity entity = new PoliticsInfluenceRangeEntity();
        entity.setCurrentLordsOfRealm(JsonHelpers.getString(json, "currentLordsOfRealm"));
        entity.setLordsFor(JsonHelpers.getInt(json, "lordsFor"));
        entity.setAllianceRelationId(JsonHelpers.getInt(json, "allianceRelationId"));
        // A fresh PoliticsAllianceItemParser bound to this instance is created on each call, and
        // the AlliancesItem class argument sets the element type of the resulting array.
        entity.setAlliances(JsonHelpers.getArray(json, "alliances",
                new PoliticsAllianceItemParser(this), PoliticsInfluenceRangeEntity.AlliancesItem.class));
        return entity;
    }
}
