/*
 * Builds a TempleChooseGiftEntity from JSON by copying two boolean flags and reading the options
 * array through OptionsItemParser.
 */
package templeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.temple.TempleChooseGiftEntity;

public final class TempleChooseGiftDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        TempleChooseGiftEntity templeChooseGiftEntity = new TempleChooseGiftEntity();
        templeChooseGiftEntity.setUnderAttack(JsonHelpers.getBoolean(jsonObject, "isUnderAttack"));
        templeChooseGiftEntity.setCannotBeEmpty(JsonHelpers.getBoolean(jsonObject, "cannotBeEmpty"));
        // OptionsItemParser receives this deserializer; each element must be a JSON object, or the
        // parser throws.
        templeChooseGiftEntity.setOptions(JsonHelpers.getArray(jsonObject, "options", new OptionsItemParser(this), TempleChooseGiftEntity.OptionsItem.class));
        return templeChooseGiftEntity;
    }
}
