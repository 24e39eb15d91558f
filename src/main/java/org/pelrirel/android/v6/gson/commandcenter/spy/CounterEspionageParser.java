/*
 * Handles a counter-espionage response. createEntity, the EntityDeserializer hook, fills a
 * CounterEspionageEntity with only its holdings array, and a CounterEspionageHoldingParser reads
 * each element.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.CounterEspionageEntity;

public final class CounterEspionageParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        CounterEspionageEntity counterEspionageEntity = new CounterEspionageEntity();
        // The type and context arguments are not used, and no other top-level key is read.
        counterEspionageEntity.setHoldings(JsonHelpers.getArray(jsonObject, "holdings", new CounterEspionageHoldingParser(this), CounterEspionageEntity.HoldingsItem.class));
        return counterEspionageEntity;
    }
}
