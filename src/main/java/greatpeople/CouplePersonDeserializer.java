/*
 * Reads one person from an inner array of the "couples" field for FamilyTreeDeserializer by
 * handing the element to the Gson context as Person.class, so whatever adapter Gson holds for
 * Person does the mapping.
 */
package greatpeople;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;

public final class CouplePersonDeserializer implements ElementReader {

	public final JsonDeserializationContext delegate;

	public CouplePersonDeserializer(JsonDeserializationContext delegator) {
		delegate = delegator;
	}

	@Override
	public final Serializable read(JsonElement element) {
		return delegate.deserialize(element, Person.class);

	}
}
