/*
 * Builds the ended-wars entity by reading the response's wars array, with
 * PoliticsWarItemDeserializer as the reader for each element.
 */
package app.json.politics;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.politics.wars.PoliticsEndedWarsEntity;

public final class PoliticsEndedWarsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        PoliticsEndedWarsEntity entity = new PoliticsEndedWarsEntity();
        // wars is read without the key check used in the offers code, so whatever getArray returns
        // for a missing key is stored unchanged.
        entity.setWars((PoliticsEndedWarsEntity.WarsItem[]) JsonHelpers.getArray(jsonObject, "wars", new PoliticsWarItemDeserializer(this), PoliticsEndedWarsEntity.WarsItem.class));
        return entity;
    }
}
