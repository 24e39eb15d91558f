/*
 * Maps the create-alliance reply object onto a CreateJoinAllianceEntity, reading
 * hasOpenedAlliances, goldPrice and alliancesList by key through JsonHelpers, with each alliance
 * element handed to an AllianceParser tied to this deserializer.
 */
package createalliance;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvcfork.entity.alliance.createalliance.CreateJoinAllianceEntity;

public final class CreateAllianceDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        // A fresh entity is built on each call, so parsed replies never share state.
        CreateJoinAllianceEntity createJoinAllianceEntity = new CreateJoinAllianceEntity();
        createJoinAllianceEntity.setHasOpenedAlliances(JsonHelpers.getBoolean(json, "hasOpenedAlliances"));
        createJoinAllianceEntity.setGoldPrice(JsonHelpers.getInt(json, "goldPrice"));
        // The cast holds only if getArray returns Alliance[]; each element goes through
        // AllianceParser.
        createJoinAllianceEntity.setAlliancesList((CreateJoinAllianceEntity.Alliance[]) JsonHelpers.getArray(json, "alliancesList", new AllianceParser(this), CreateJoinAllianceEntity.Alliance.class));
        // It is returned as BaseEntity, so callers must cast back to reach the alliance fields.
        return createJoinAllianceEntity;
    }
}
