/*
 * Builds a SelectGovernorEntity from the "meldeNor" array; SelectGovernorItemDeserializer maps
 * each element to a GreatPeopleItem.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGovernorEntity;

public final class SelectGovernorDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        SelectGovernorEntity entity = new SelectGovernorEntity();
        // Reads the same "meldeNor" key as SelectGeneralDeserializer, so the two differ only in
        // entity type and item reader.
        entity.setGreatPeople(JsonHelpers.<SelectGovernorEntity.GreatPeopleItem>getArray(json,
                "meldeNor", new SelectGovernorItemDeserializer(this), SelectGovernorEntity.GreatPeopleItem.class));
        return entity;
    }
}
