/*
 * Gson entity deserializer that builds a BillingStatusEntity by setting only its status code.
 */
package app.json.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;
import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.premium.BillingStatusEntity;

/**
 * Builds the billing status reply from the keys named after its fields.
 */
public final class BillingStatusDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type type, JsonDeserializationContext context) {
        BillingStatusEntity entity = new BillingStatusEntity();
        // statusCode is not read as a primitive. The context deserializes it into
        // BillingStatusEntity.StatusCode, so its shape depends on how the context handles that
        // type.
        entity.setStatusCode(JsonHelpers.deserializeAs(context, json.get("statusCode"), BillingStatusEntity.StatusCode.class));
        return entity;
    }
}
