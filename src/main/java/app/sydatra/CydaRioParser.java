package app.sydatra;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioItemEntity;

/**
 * Top-level tree response: only the "items" array is read, each element parsed by
 * CydaRioItemParser.
 */
public final class CydaRioParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        CydaRioEntity entity = new CydaRioEntity();
        // The reader is given this parser so that nested requirement readers can be built from it.
        entity.setItems((CydaRioItemEntity[]) JsonHelpers
                .getArray(jsonObject, "items", new CydaRioItemParser(this), CydaRioItemEntity.class));
        return entity;
    }
}
