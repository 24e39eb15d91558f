/*
 * Builds an ActsOfRulingEntity from a JSON object by reading five top-level scalar fields and then
 * the "list" array. An ActionDeserializer turns each element of that array into an Action. The
 * Gson context received here is passed down so that action rewards can deserialize their items.
 */
package app.actsofruling;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.actsofruling.ActsOfRulingEntity;

public final class ActsOfRulingDeserializer extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        ActsOfRulingEntity entity = new ActsOfRulingEntity();
        entity.setTimeToNextGeneration(JsonHelpers.getLong(json, "timeToNextGeneration"));
        entity.setHasStarted(JsonHelpers.getBoolean(json, "hasStarted"));
        entity.setHasFinished(JsonHelpers.getBoolean(json, "hasFinished"));
        entity.setHasAlliance(JsonHelpers.getBoolean(json, "hasAlliance"));
        entity.setIsPremium(JsonHelpers.getBoolean(json, "isPremium"));
        JsonArray listJson = json.getAsJsonArray("list");
        // A missing "list" key sets a null list, not an empty one; a present array is read element
        // by element with a fresh ActionDeserializer tied to this call's context.
        entity.setList(listJson == null ? null :
                JsonHelpers.readArray(listJson, new ActionDeserializer(this, context), ActsOfRulingEntity.Action.class));
        return entity;
    }
}
