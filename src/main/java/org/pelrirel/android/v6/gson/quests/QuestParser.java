/*
 * Adapts QuestsEntityParser.parseQuest to the ElementReader interface. It holds the parser and the
 * deserialization context, so each element of a quest array is parsed with the same rules and
 * reward handling as the top-level quest.
 */
package org.pelrirel.android.v6.gson.quests;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers.ElementReader;

import org.pelrirel.android.v6.mvc.entity.quests.QuestsEntity;

/**
 * {@link ElementReader} implementation for reading {@link QuestsEntity.Quest} elements.
 */

public final class QuestParser implements ElementReader {

	public final QuestsEntityParser parser;
	public final JsonDeserializationContext context;

	public QuestParser(QuestsEntityParser parser,
			JsonDeserializationContext context) {
		this.parser = parser;
		this.context = context;
	}

	@Override
	public Serializable read(JsonElement element) {
		// Each list element must be a JSON object, because any other kind of element makes
		// getAsJsonObject throw.
		JsonObject innerElement = element.getAsJsonObject();
		return parser.parseQuest(innerElement, context);
	}
}
