/*
 * Deserializes a SendSpiesNPCEntity: the espionage level, the spy count and three more levels are
 * read as ints. The holdings array goes through a SendSpiesNpcHoldingParser built with this parser
 * and the context passed to createEntity.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesNPCEntity;

import json.JsonHelpers;

public final class SendSpiesNpcParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        SendSpiesNPCEntity sendSpiesNPCEntity = new SendSpiesNPCEntity();
        sendSpiesNPCEntity.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        sendSpiesNPCEntity.setSpyCount(JsonHelpers.getInt(jsonObject, "spyCount"));
        // Each holdings element becomes a HoldingItem through the Gson context, not through the
        // field-by-field reads used for the scalars around it.
        sendSpiesNPCEntity.setHoldings(JsonHelpers.getArray(jsonObject, "holdings", new SendSpiesNpcHoldingParser(this, context), HoldingItem.class));
        sendSpiesNPCEntity.setEspionageLevelOwn(JsonHelpers.getInt(jsonObject, "espionageLevelOwn"));
        sendSpiesNPCEntity.setEspionageLevelAlliance(JsonHelpers.getInt(jsonObject, "espionageLevelAlliance"));
        sendSpiesNPCEntity.setEspionageLevelEmperor(JsonHelpers.getInt(jsonObject, "espionageLevelEmperor"));
        return sendSpiesNPCEntity;
    }
}
