/*
 * Builds a GovernorsEntity from the "holdings" array; GovernorsHoldingDeserializer turns each
 * element into a HoldingsItem that may carry a selected governor.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GovernorsEntity;

public final class GovernorsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        GovernorsEntity entity = new GovernorsEntity();
        // Uses the same key as the generals-in-defense entity, but the items are governor holdings
        // with a different nested shape.
        entity.setHoldings(JsonHelpers.<GovernorsEntity.HoldingsItem>getArray(json, "holdings",
                new GovernorsHoldingDeserializer(this), GovernorsEntity.HoldingsItem.class));
        return entity;
    }
}
