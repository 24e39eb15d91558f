/*
 * Builds the current-diplomacy entity from a JSON object. It copies the hasRights flag and turns
 * each element of the alliances array into an item through AllianceItemCurrentDeserializer, which
 * is given this deserializer as its parent.
 */
package app.alliance.diplomacy2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyCurrentEntity;

public final class AllianceDiplomacyCurrentDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type,
                                   JsonDeserializationContext context) {
        AllianceDiplomacyCurrentEntity entity = new AllianceDiplomacyCurrentEntity();
        entity.setHasRights(JsonHelpers.getBoolean(jsonObject, "hasRights"));
        // The cast succeeds only if getArray returns an array created with the AlliancesItem
        // element class passed here.
        entity.setAlliances((AllianceDiplomacyCurrentEntity.AlliancesItem[]) JsonHelpers.getArray(jsonObject, "alliances", new AllianceItemCurrentDeserializer(this), AllianceDiplomacyCurrentEntity.AlliancesItem.class));
        return entity;
    }
}
