/*
 * Reads the reply to sending spies into a SendSpiesNPCEntity: four espionage levels and the spy
 * count as ints through JsonHelpers.getInt, and the "holdings" element as a HoldingItem array
 * through JsonHelpers.deserializeAs with the Gson context. Each call builds a fresh entity.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;

/**
 * Builds the send spies n p c reply from the keys named after its fields.
 */
public final class SendSpiesNPCParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        SendSpiesNPCEntity entity = new SendSpiesNPCEntity();
        entity.setEspionageLevel(JsonHelpers.getInt(json, "espionageLevel"));
        entity.setEspionageLevelAlliance(JsonHelpers.getInt(json, "espionageLevelAlliance"));
        entity.setEspionageLevelEmperor(JsonHelpers.getInt(json, "espionageLevelEmperor"));
        entity.setEspionageLevelOwn(JsonHelpers.getInt(json, "espionageLevelOwn"));
        // json.get yields null when "holdings" is absent, and that null is handed to deserializeAs
        // as is.
        entity.setHoldings(JsonHelpers.deserializeAs(context, json.get("holdings"), HoldingItem[].class));
        entity.setSpyCount(JsonHelpers.getInt(json, "spyCount"));
        return entity;
    }
}
