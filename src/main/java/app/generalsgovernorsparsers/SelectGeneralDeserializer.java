/*
 * Builds a SelectGeneralInDefenseEntity from the "meldeNor" array; SelectGeneralItemDeserializer
 * turns each element into a GreatPeopleItem.
 */
package app.generalsgovernorsparsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.generalsindefense.SelectGeneralInDefenseEntity;

public final class SelectGeneralDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        SelectGeneralInDefenseEntity entity = new SelectGeneralInDefenseEntity();
        // The list is read under the key "meldeNor"; SelectGovernorDeserializer reads its own list
        // under the same key with a different item reader.
        entity.setGreatPeople(JsonHelpers.<SelectGeneralInDefenseEntity.GreatPeopleItem>getArray(
                json, "meldeNor", new SelectGeneralItemDeserializer(this), SelectGeneralInDefenseEntity.GreatPeopleItem.class));
        return entity;
    }
}
