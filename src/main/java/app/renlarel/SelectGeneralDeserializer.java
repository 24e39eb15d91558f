package app.renlarel;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.meldenor.generalsindefense.SelectGeneralInDefenseEntity;

public final class SelectGeneralDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        SelectGeneralInDefenseEntity entity = new SelectGeneralInDefenseEntity();
        // Each candidate is parsed by SelectGeneralItemDeserializer, with this deserializer as its
        // parent.
        entity.setMeldeNor(JsonHelpers.<SelectGeneralInDefenseEntity.MeldeNorItem>getArray(
                json, "meldeNor", new SelectGeneralItemDeserializer(this), SelectGeneralInDefenseEntity.MeldeNorItem.class));
        return entity;
    }
}
