/*
 * Builds a WondersListEntity whose wonders array is filled by running WondersItemDeserializer over
 * each element of the "wonders" JSON array, via JsonHelpers.getArray with WondersItem as the
 * element class.
 */
package wonders;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.wonders.WondersListEntity;

public final class WondersListDeserializer extends EntityDeserializer {
    @Override
    public BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        WondersListEntity entity = new WondersListEntity();
        // The item reader receives this deserializer as its owner.
        entity.setWonders(JsonHelpers.getArray(jsonObject, "wonders", new WondersItemDeserializer(this), WondersListEntity.WondersItem.class));
        return entity;
    }
}
