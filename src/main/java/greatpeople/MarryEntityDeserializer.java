/*
 * Builds a MarryEntity from an optional "greatPerson" object and the "availablePeopleForMarriage"
 * array. The great person is mapped inline, field by field. Each candidate is mapped by a
 * MarriageCandidateDeserializer that is created for this call.
 */
package greatpeople;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getObject;
import static json.JsonHelpers.getString;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.MarryEntity;

public final class MarryEntityDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		MarryEntity entity = new MarryEntity();

		// Whatever getObject returns for this key decides below whether a GreatPerson is built.
		JsonObject jsonGreatPerson = getObject(jsonObject, "greatPerson");

		MarryEntity.GreatPerson greatPerson = null;
		// A null object skips all the field copies, and greatPerson stays null.
		if (jsonGreatPerson != null) {
			greatPerson = new MarryEntity.GreatPerson();
			greatPerson.setId(getInt(jsonGreatPerson, "id"));
			greatPerson.setName(getString(jsonGreatPerson, "name"));
			greatPerson.setImgPath(getString(jsonGreatPerson, "img"));
			greatPerson.setIsBaby(getBoolean(jsonGreatPerson, "isBaby"));
			// Unlike the other person mappings in this package, the great person also reads a
			// string "gender".
			greatPerson.setGender(getString(jsonGreatPerson, "gender"));
			greatPerson.setIsEmperor(getBoolean(jsonGreatPerson, "isEmperor"));
			greatPerson.setIsHeir(getBoolean(jsonGreatPerson, "isHeir"));
			greatPerson.setHasPendingGovernorSkills(getBoolean(jsonGreatPerson, "hasPendingGovernorSkills"));
			greatPerson.setHasPendingGeneralSkills(getBoolean(jsonGreatPerson, "hasPendingGeneralSkills"));
			greatPerson.setHasPendingGovernorTraining(getBoolean(jsonGreatPerson, "hasPendingGovernorTraining"));
			greatPerson.setHasPendingGeneralTraining(getBoolean(jsonGreatPerson, "hasPendingGeneralTraining"));
			greatPerson.setIsExiled(getBoolean(jsonGreatPerson, "isExiled"));
			greatPerson.setRarity(getString(jsonGreatPerson, "rarity"));
		}

		// setGreatPerson is called even when greatPerson is null, so the entity then holds a null
		// great person.
		entity.setGreatPerson(greatPerson);
		// Candidate elements are read in array order, and each one must be a JSON object.
		entity.setAvailablePeopleForMarriage(getArray(jsonObject, "availablePeopleForMarriage",
				new MarriageCandidateDeserializer(this), MarryEntity.AvailablePeopleForMarriageItem.class));

		return entity;
	}
}
