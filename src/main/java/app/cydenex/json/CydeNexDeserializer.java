package app.cydenex.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydeNex.CydeNexEntity;

/**
 * Wraps the nested cydeNex object; if it is absent, an empty entity is returned.
 */
public final class CydeNexDeserializer extends EntityDeserializer {

    @Override
    public BaseEntity createEntity(JsonObject jsonObj, Type type, JsonDeserializationContext context) {
        CydeNexEntity entity = new CydeNexEntity();
        JsonObject reward = JsonHelpers.getObject(jsonObj, "cydeNex");
        if (reward != null) {
            entity.setCydeNexId(JsonHelpers.getInt(reward, "cydeNexId"));
            entity.setTimeLeft(JsonHelpers.getLong(reward, "timeLeft"));
            entity.setCanCalim(JsonHelpers.getBoolean(reward, "canClaim"));
            // Each entry of the reward array becomes an CydeNex through the item reader.
            entity.setObviRia(JsonHelpers.<CydeNexEntity.CydeNex> getArray(reward, "reward", new CydeNexItemDeserializer(this), CydeNexEntity.CydeNex.class));
        }
        return entity;
    }
}
