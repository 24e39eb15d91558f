/*
 * Adapts each "users" element for JsonHelpers.getArray by casting it to a JsonObject and passing
 * it to EspionageAllTabParser.deserializeUsersItem; Gson throws IllegalStateException for
 * non-objects.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import java.io.Serializable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import json.JsonHelpers;

public final class EspionageUsersItemDeserializer implements JsonHelpers.ElementReader {

	public final EspionageAllTabParser parent;

	public EspionageUsersItemDeserializer(EspionageAllTabParser parser) {
		parent = parser;
	}

	@Override
	public Serializable read(JsonElement element) {
		JsonObject usersItemObject = element.getAsJsonObject();
		return parent.deserializeUsersItem(usersItemObject);
	}
}
