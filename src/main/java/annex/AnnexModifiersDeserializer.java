/*
 * Turns a JSON object into an AnnexModifiersEntity holding a "modifiers" array, with each element
 * parsed by ModifierItemDeserializer, plus an int "terrainId".
 */
package annex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexModifiersEntity;

public final class AnnexModifiersDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        AnnexModifiersEntity entity = new AnnexModifiersEntity();
        Object[] arr;
        // The item reader keeps a reference to this deserializer as its parent.
        ModifierItemDeserializer deserializer = new ModifierItemDeserializer(this);
        arr = JsonHelpers.getArray(object, "modifiers", deserializer, AnnexModifiersEntity.ModifiersItem.class);
        // The cast succeeds only if getArray builds its array with the ModifiersItem component
        // class passed above.
        entity.setModifiers((AnnexModifiersEntity.ModifiersItem[]) arr);
        int i;
        i = JsonHelpers.getInt(object, "terrainId");
        entity.setTerrainId(i);
        return entity;
    }
}
