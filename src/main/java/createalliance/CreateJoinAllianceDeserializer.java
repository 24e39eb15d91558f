/*
 * Fills the same CreateJoinAllianceEntity type as CreateAllianceDeserializer, but passes the whole
 * alliance list to Gson's context as an Alliance array instead of parsing each element itself.
 */
package createalliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

/**
 * Builds the create join alliance reply from the keys named after its fields.
 */
public final class CreateJoinAllianceDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        CreateJoinAllianceEntity entity = new CreateJoinAllianceEntity();
        // Gson's JsonObject.get returns null for an absent key, so deserializeAs then receives
        // null and decides the list's value.
        entity.setAlliancesList(JsonHelpers.deserializeAs(context, json.get("alliancesList"), CreateJoinAllianceEntity.Alliance[].class));
        entity.setGoldPrice(JsonHelpers.getInt(json, "goldPrice"));
        entity.setHasOpenedAlliances(JsonHelpers.getBoolean(json, "hasOpenedAlliances"));
        return entity;
    }
}
