/*
 * Builds an AggressorsEntity from a JSON object, reading the aggressor list from the "zennolor"
 * array through AggressorsItemDeserializer and the integer "aggressorTime".
 */
package app.aggressors;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.aggressors.AggressorsEntity;

public final class AggressorsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        AggressorsEntity entity = new AggressorsEntity();
        // The array lives under the key "zennolor", not "aggressors"; each element goes to a new
        // AggressorsItemDeserializer bound to this instance.
        entity.setAggressors(JsonHelpers.<AggressorsEntity.AggressorsItem>getArray(json,
                "zennolor", new AggressorsItemDeserializer(this), AggressorsEntity.AggressorsItem.class));
        entity.setAggressorTime(JsonHelpers.getInt(json, "aggressorTime"));
        return entity;
    }
}
