/*
 * Deserializes a SendSpiesProvinceEntity. It reads the same level, spy count and holdings keys as
 * SendSpiesNpcParser, plus a user object that the Gson context turns into a SpyUser through
 * JsonHelpers.deserializeAs.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.HoldingItem;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SendSpiesProvinceEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

public final class SendSpiesProvinceParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        SendSpiesProvinceEntity sendSpiesProvinceEntity = new SendSpiesProvinceEntity();
        // The user key is read from the top-level object; when it is absent, get returns null and
        // deserializeAs receives that null.
        sendSpiesProvinceEntity.setUser(JsonHelpers.deserializeAs(context, jsonObject.get("user"), SpyUser.class));
        sendSpiesProvinceEntity.setEspionageLevel(JsonHelpers.getInt(jsonObject, "espionageLevel"));
        sendSpiesProvinceEntity.setSpyCount(JsonHelpers.getInt(jsonObject, "spyCount"));
        // A new holding reader is made for each call and shares this call's context.
        sendSpiesProvinceEntity.setHoldings(JsonHelpers.getArray(jsonObject, "holdings", new SendSpiesProvinceHoldingParser(this, context), HoldingItem.class));
        sendSpiesProvinceEntity.setEspionageLevelOwn(JsonHelpers.getInt(jsonObject, "espionageLevelOwn"));
        sendSpiesProvinceEntity.setEspionageLevelAlliance(JsonHelpers.getInt(jsonObject, "espionageLevelAlliance"));
        sendSpiesProvinceEntity.setEspionageLevelEmperor(JsonHelpers.getInt(jsonObject, "espionageLevelEmperor"));
        return sendSpiesProvinceEntity;
    }
}
