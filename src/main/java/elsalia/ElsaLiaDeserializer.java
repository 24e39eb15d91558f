package elsalia;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.commandcenter.disband.ElsaLiaEntity;

public final class ElsaLiaDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        ElsaLiaEntity elsaLiaEntity = new ElsaLiaEntity();
        // The cast holds only if getArray returns ArmyItem[]; each item goes through
        // ArmyItemParser.
        elsaLiaEntity.setArmy((ElsaLiaEntity.ArmyItem[]) JsonHelpers.getArray(json, "army", new ArmyItemParser(this), ElsaLiaEntity.ArmyItem.class));
        return elsaLiaEntity;
    }
}
