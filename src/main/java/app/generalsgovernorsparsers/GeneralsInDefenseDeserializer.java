/*
 * Builds a GeneralsInDefenseEntity whose only content is the "holdings" array;
 * HoldingsItemDeserializer maps each element to a HoldingsItem with an optional selected general.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.GeneralsInDefenseEntity;

public final class GeneralsInDefenseDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        GeneralsInDefenseEntity entity = new GeneralsInDefenseEntity();
        // A new reader is made on each call and given this instance as its parent.
        entity.setHoldings(JsonHelpers.<GeneralsInDefenseEntity.HoldingsItem>getArray(json,
                "holdings", new HoldingsItemDeserializer(this), GeneralsInDefenseEntity.HoldingsItem.class));
        return entity;
    }
}
