/*
 * Reads one person from an inner array of the "children" field for OffspringsDeserializer by
 * handing the element to the Gson context as Person.class, so whatever adapter Gson holds for
 * Person does the mapping.
 */
package greatpeople;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.greatpeople.familytree.Person;

public final class ChildPersonDeserializer implements ElementReader {

	public final JsonDeserializationContext delegate;

	public ChildPersonDeserializer(JsonDeserializationContext delegator) {
		delegate = delegator;
	}

	@Override
	public final Serializable read(JsonElement element) {
		return delegate.deserialize(element, Person.class);

	}
}
