package org.pelrirel.android.v6.gson.quests;

import com.google.gson.JsonElement;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

/**
 * {@link ElementReader} implementation that returns Json element as string.
 */
public final class RawValueParser implements ElementReader {

	/**
	 * Keeps each element as its string form, so numbers in the array become text.
	 */
	@Override
	public Serializable read(JsonElement element) {
		return element.getAsString();
	}
}
