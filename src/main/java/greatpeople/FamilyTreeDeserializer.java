/*
 * Builds a FamilyTreeEntity from the user name, counters and flags, the emperors array and a
 * nested "couples" array of arrays. Emperor and couple elements are not mapped here. Each one is
 * passed to the Gson context as Person.class, through EmperorPersonDeserializer and
 * CouplePersonDeserializer.
 */
package greatpeople;

import static json.JsonHelpers.getArray;
import static json.JsonHelpers.getBoolean;
import static json.JsonHelpers.getInt;
import static json.JsonHelpers.getString;
import static json.JsonHelpers.readArray;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import json.EntityDeserializer;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.FamilyTreeEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;

public final class FamilyTreeDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		FamilyTreeEntity entity = new FamilyTreeEntity();
		entity.setUserName(getString(jsonObject, "userName"));
		entity.setMaritalPeaceBrokenCount(getInt(jsonObject, "maritalPeaceBrokenCount"));
		entity.setHasPendingInCourtPerson(getBoolean(jsonObject, "hasPendingInCourtPerson"));
		entity.setHavePendingMarriages(getBoolean(jsonObject, "havePendingMarriages"));
		entity.setHasPersonInCourt(getBoolean(jsonObject, "hasPersonInCourt"));
		entity.setHaveRelatives(getBoolean(jsonObject, "haveRelatives"));
		entity.setHasFirstGeneration(getBoolean(jsonObject, "hasFirstGeneration"));
		entity.setEmperors(getArray(jsonObject, "emperors", new EmperorPersonDeserializer(context), Person.class));

		// couple person deserializer
		ArrayList<ArrayList<Person>> couplesList = null;
		// Gson's getAsJsonArray returns null when the key is absent, and that case leaves
		// couplesList null.
		JsonArray couplesArray = jsonObject.getAsJsonArray("couples");
		if (couplesArray != null) {
			List<JsonElement> couplesObjects = couplesArray.asList();
			// An empty array also leaves couplesList null, so a missing key and an empty array
			// both produce null couples rather than an empty list.
			if (couplesObjects.size() > 0) {
				couplesList = new ArrayList<ArrayList<Person>>();
				for (JsonElement jsonCouplesObject : couplesObjects) {
					// Each outer element must itself be a JSON array. For example, [[a,b],[c]]
					// yields two lists, of sizes 2 and 1, in the same order. A new
					// CouplePersonDeserializer is made for each inner array.
					Person[] array = readArray(jsonCouplesObject.getAsJsonArray(), new CouplePersonDeserializer(context), Person.class);
					ArrayList<Person> couple = new ArrayList<Person>();
					couple.addAll(Arrays.asList(array));
					couplesList.add(couple);
				}
			}
		}
		// setCouples runs even when couplesList is null, so it overwrites any earlier value with
		// null.
		entity.setCouples(couplesList);
		entity.setUserId(getInt(jsonObject, "userId"));

		return entity;
	}
}
