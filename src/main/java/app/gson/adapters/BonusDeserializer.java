/*
 * Turns one JSON element into a Bonus through the Gson deserialization context it was built with,
 * so it can serve as an ElementReader.
 */
package app.gson.adapters;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.alliance.alliancepremium.Bonus;

public final class BonusDeserializer implements ElementReader {

	public final JsonDeserializationContext context;

	public BonusDeserializer(JsonDeserializationContext context) {
		this.context = context;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		Bonus bonus = null;
		// Without a context the reader yields null instead of failing.
		if (context != null) {
			bonus = context.deserialize(jsonElement, Bonus.class);
		}
		return bonus;
	}
}
