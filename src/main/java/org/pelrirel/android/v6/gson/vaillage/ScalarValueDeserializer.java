/*
 * Returns the element's getAsString text, and a JSON object element makes Gson throw
 * UnsupportedOperationException.
 */
package org.pelrirel.android.v6.gson.vaillage;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers;

public final class ScalarValueDeserializer implements JsonHelpers.ElementReader {
	@Override
	public final Serializable read(JsonElement value) {
		return value.getAsString();
	}
}
