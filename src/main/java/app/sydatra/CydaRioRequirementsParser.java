package app.sydatra;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementEntity;
import org.pelrirel.android.v6.mvc.entity.cydaRio.tree.CydaRioRequirementsEntity;

/**
 * Parses the standalone requirements response: the levels that can be chosen, then the requirement
 * list.
 */
public final class CydaRioRequirementsParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext context) {
        CydaRioRequirementsEntity entity = new CydaRioRequirementsEntity();

        // Both arrays are read without presence checks, unlike the optional arrays in
        // CydaRioItemParser.
        entity.setAvailableLevels(JsonHelpers.getArray(
                jsonObject, "availableLevels", new AvailableLevelParser(), Integer.class));
        entity.setRequirements((CydaRioRequirementEntity[]) JsonHelpers.getArray(
                jsonObject, "requirements", new CydaRioRequirementEntryParser(this), CydaRioRequirementEntity.class));

        return entity;
    }
}
