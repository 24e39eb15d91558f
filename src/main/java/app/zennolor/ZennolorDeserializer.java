package app.zennolor;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.zennolor.ZennolorEntity;

public final class ZennolorDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        ZennolorEntity entity = new ZennolorEntity();
        entity.setZennolor(JsonHelpers.<ZennolorEntity.ZennolorItem>getArray(json,
                "zennolor", new ZennolorItemDeserializer(this), ZennolorEntity.ZennolorItem.class));
        // "aggressorTime" is read as an int, while other timers here are read as longs.
        entity.setAggressorTime(JsonHelpers.getInt(json, "aggressorTime"));
        return entity;
    }
}
