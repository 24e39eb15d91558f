/*
 * Gson JsonDeserializer that maps one JSON object to a Person. It copies the id, image path, name,
 * rarity and flags for baby, mission, alive, heir, children, exile and pending governor or general
 * skills and training. It extends JsonHelpers, so the getters are called without static imports.
 */
package greatpeople;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;

public final class PersonDeserializer extends JsonHelpers implements JsonDeserializer {
	@Override
	public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		Person person = null;
		// Only a Java null is caught here and gives a null Person. Any other element must be a
		// JSON object, or getAsJsonObject throws.
		if (json != null) {
			JsonObject jsonObject = json.getAsJsonObject();
			person = new Person();
			person.setId(getInt(jsonObject, "id"));
			person.setImgPath(getString(jsonObject, "img"));
			// JSON keys with an "is" prefix, such as "isBaby", feed setters that have no "is",
			// such as setBaby.
			person.setBaby(getBoolean(jsonObject, "isBaby"));
			person.setName(getString(jsonObject, "name"));
			person.setOnMission(getBoolean(jsonObject, "isOnMission"));
			person.setHasPendingGovernorSkills(getBoolean(jsonObject, "hasPendingGovernorSkills"));
			person.setHasPendingGeneralSkills(getBoolean(jsonObject, "hasPendingGeneralSkills"));
			person.setHasPendingGovernorTraining(getBoolean(jsonObject, "hasPendingGovernorTraining"));
			person.setHasPendingGeneralTraining(getBoolean(jsonObject, "hasPendingGeneralTraining"));
			person.setAlive(getBoolean(jsonObject, "isAlive"));
			person.setHeir(getBoolean(jsonObject, "isHeir"));
			person.setHaveChildren(getBoolean(jsonObject, "haveChildren"));
			person.setExiled(getBoolean(jsonObject, "isExiled"));
			person.setRarity(getString(jsonObject, "rarity"));
		}
		// The value is returned as Object, and Gson hands it back to the caller as the requested
		// type.
		return person;
	}
}
