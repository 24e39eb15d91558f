package org.pelrirel.android.v6.gson.commandcenter.simulator;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.GeneralInfoEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

/**
 * Builds the general info reply from the keys named after its fields.
 */
public final class GeneralInfoEntityParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        GeneralInfoEntity entity = new GeneralInfoEntity();
        entity.setGeneralInfo(JsonHelpers.deserializeAs(context, json.get("generalInfo"), SimulatorEntity.GeneralInfo.class));
        return entity;
    }
}
