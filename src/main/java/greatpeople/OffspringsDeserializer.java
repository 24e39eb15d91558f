/*
 * Builds an OffspringsEntity from the user name, a flat "parents" array and a nested "children"
 * array of arrays. Each person element is passed to the Gson context as Person.class, through
 * ParentPersonDeserializer or ChildPersonDeserializer.
 */
package greatpeople;

import static json.JsonHelpers.getArray;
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
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.OffspringsEntity;
import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;

public final class OffspringsDeserializer extends EntityDeserializer {
	@Override
	public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT, JsonDeserializationContext context) {
		OffspringsEntity entity = new OffspringsEntity();

		entity.setUserName(getString(jsonObject, "userName"));
		entity.setParents(getArray(jsonObject, "parents", new ParentPersonDeserializer(context), Person.class));

		// children person deserializer
		ArrayList<ArrayList<Person>> childrenList = null;
		// Gson's getAsJsonArray returns null when "children" is absent, and that case leaves
		// childrenList null.
		JsonArray childrenArray = jsonObject.getAsJsonArray("children");
		if (childrenArray != null) {
			List<JsonElement> childrenObjects = childrenArray.asList();
			// An empty "children" array also leaves childrenList null, not an empty list.
			if (childrenObjects.size() > 0) {
				childrenList = new ArrayList<ArrayList<Person>>();
				for (JsonElement jsonCouplesObject : childrenObjects) {
					// Each outer element must be a JSON array. For example, [[x],[y,z]] gives two
					// lists, of sizes 1 and 2, in order. A new ChildPersonDeserializer is made for
					// each inner array.
					Person[] array = readArray(jsonCouplesObject.getAsJsonArray(), new ChildPersonDeserializer(context), Person.class);
					ArrayList<Person> couple = new ArrayList<Person>();
					couple.addAll(Arrays.asList(array));
					childrenList.add(couple);
				}
			}
		}
		// setChildren is called even when childrenList is null.
		entity.setChildren(childrenList);

		return entity;
	}
}
