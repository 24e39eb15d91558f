/*
 * Gson deserializer for a requirements response. It reads the availableLevels array with
 * AvailableLevelParser and the requirements array with TechTreeRequirementEntryParser, and puts
 * both into one TechTreeRequirementsEntity.
 */
package app.techtreeparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementEntity;
import org.pelrirel.android.v6.mvc.entity.techTree.tree.TechTreeRequirementsEntity;

public final class TechTreeRequirementsParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        TechTreeRequirementsEntity entity = new TechTreeRequirementsEntity();

        // Neither key is tested for presence first, unlike the optional keys in
        // TechTreeItemParser.
        entity.setAvailableLevels(JsonHelpers.getArray(
                jsonObject, "availableLevels", new AvailableLevelParser(), Integer.class));
        entity.setRequirements((TechTreeRequirementEntity[]) JsonHelpers.getArray(
                jsonObject, "requirements", new TechTreeRequirementEntryParser(this), TechTreeRequirementEntity.class));

        return entity;
    }
}
