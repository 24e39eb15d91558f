/*
 * Turns one JSON element into an ImperialItem through the Gson deserialization context given at
 * construction, acting as an ElementReader.
 */
package app.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public final class ImperialItemDeserializer implements ElementReader {

	public final JsonDeserializationContext context;

	public ImperialItemDeserializer(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		ImperialItem imperialItem = null;
		if (context != null) {
			// The target type comes from an anonymous TypeToken subclass; a missing context leaves
			// the result null.
			imperialItem = context.deserialize(jsonElement, new TypeToken<ImperialItem>() {
			}.getType());
		}
		return imperialItem;
	}
}
