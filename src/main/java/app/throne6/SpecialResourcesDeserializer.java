/*
 * Builds the throne hall special resources entity from JSON: the specialResources array goes to
 * JsonHelpers.getArray with a SpecialResourceItemDeserializer as element reader, and the returned
 * array is the only field set on the new entity.
 */
package app.throne6;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.thronehall.specialresources.ThroneHallSpecialResourcesEntity;

public final class SpecialResourcesDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject data, Type type, JsonDeserializationContext context) {
        ThroneHallSpecialResourcesEntity entity = new ThroneHallSpecialResourcesEntity();
        // The cast needs getArray to return a SpecialResourcesItem array, or it fails with
        // ClassCastException.
        entity.setSpecialResources((ThroneHallSpecialResourcesEntity.SpecialResourcesItem[]) JsonHelpers.getArray(data, "specialResources", new SpecialResourceItemDeserializer(this), ThroneHallSpecialResourcesEntity.SpecialResourcesItem.class));
        return entity;
    }
}
