/*
 * Produces an AnnexTerrainsEntity whose only field is the "terrains" array. Each element goes
 * through TerrainsItemDeserializer, which in turn reads that terrain's nested "bonuses" array.
 */
package annex;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.annex.AnnexTerrainsEntity;

public final class AnnexTerrainsDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject object, Type type, JsonDeserializationContext context) {
        AnnexTerrainsEntity entity = new AnnexTerrainsEntity();
        Object[] arr;
        // Passing this as parent lets TerrainsItemDeserializer hand the same parent on to its
        // nested bonus reader.
        TerrainsItemDeserializer deserializer = new TerrainsItemDeserializer(this);
        arr = JsonHelpers.getArray(object, "terrains", deserializer, AnnexTerrainsEntity.TerrainsItem.class);
        entity.setTerrains((AnnexTerrainsEntity.TerrainsItem[]) arr);
        return entity;
    }
}
