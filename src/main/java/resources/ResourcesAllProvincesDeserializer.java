/*
 * Produces a ResourcesAllProvincesEntity whose only populated field is the holdings list; a
 * HoldingsItemDeserializer reads each element.
 */
package resources;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.resources.ResourcesAllProvincesEntity;

public final class ResourcesAllProvincesDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject obj, Type type, JsonDeserializationContext context) {
        ResourcesAllProvincesEntity entity = new ResourcesAllProvincesEntity();

        // A new HoldingsItemDeserializer is created on each call, with this deserializer as its
        // owner and HoldingsItem.class as the element type.
        entity.setHoldings(
                JsonHelpers.getArray(obj, "holdings", new HoldingsItemDeserializer(this), ResourcesAllProvincesEntity.HoldingsItem.class));

        return entity;
    }
}
