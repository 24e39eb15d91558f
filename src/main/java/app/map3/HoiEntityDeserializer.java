/*
 * Deserializes a response into a HoiEntity by reading the string hoisatep from its nested data
 * object. Because it extends JsonHelpers, it calls getString unqualified. It returns null, not an
 * empty entity, when data is absent or getString yields null, so callers must check the result.
 */
package app.map3;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.pelrirel.android.v6.mvc.entity.map.HoiEntity;

import json.JsonHelpers;

public final class HoiEntityDeserializer extends JsonHelpers implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the top-level element is not an object. A missing data key
        // gives null, which the next check handles.
        JsonObject data = json.getAsJsonObject().getAsJsonObject("data");
        if (data != null) {
            String value = getString(data, "hoisatep");
            if (value != null) {
                HoiEntity hoiEntity = new HoiEntity();
                hoiEntity.setHoisatep(value);
                return hoiEntity;
            }
        }
        return null;
    }
}
