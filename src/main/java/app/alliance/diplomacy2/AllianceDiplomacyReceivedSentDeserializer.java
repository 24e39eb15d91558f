/*
 * Builds the received-or-sent diplomacy entity from a JSON object. It copies the hasRights flag
 * and reads each alliances element through AllianceItemReceivedSentDeserializer, a reader that is
 * given this deserializer as its parent.
 */
package app.alliance.diplomacy2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.alliance.diplomacy.AllianceDiplomacyReceivedSentEntity;

public final class AllianceDiplomacyReceivedSentDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type,
                                   JsonDeserializationContext context) {
        AllianceDiplomacyReceivedSentEntity entity = new AllianceDiplomacyReceivedSentEntity();
        entity.setHasRights(JsonHelpers.getBoolean(jsonObject, "hasRights"));
        // A new element reader is made on each call. The array cast holds only if getArray creates
        // its array from the AlliancesItem class passed here.
        entity.setAlliances((AllianceDiplomacyReceivedSentEntity.AlliancesItem[]) JsonHelpers.getArray(jsonObject, "alliances", new AllianceItemReceivedSentDeserializer(this), AllianceDiplomacyReceivedSentEntity.AlliancesItem.class));
        return entity;
    }
}
