/*
 * Adapts AlliancePremiumDonateTabParser.parseMember to ElementReader, passing it the stored parser
 * and the element as a JSON object.
 */
package app.gson.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

public final class NonSubscribedMemberDeserializer implements ElementReader {

	public final AlliancePremiumDonateTabParser parser;

	public NonSubscribedMemberDeserializer(AlliancePremiumDonateTabParser parser) {
		this.parser = parser;
	}

	@Override
	public final Serializable read(JsonElement jsonElement) {
		// A null element is passed on as null; a non-object element makes getAsJsonObject throw.
		JsonObject memberObj = jsonElement != null ? jsonElement.getAsJsonObject() : null;
		return AlliancePremiumDonateTabParser.parseMember(parser, memberObj);
	}
}
