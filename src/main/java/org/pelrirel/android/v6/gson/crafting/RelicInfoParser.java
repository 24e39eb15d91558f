/*
 * Gson deserializer that builds a RelicInfo from a JSON object. It copies the url, name, drop and
 * both description texts, then turns the levels object into a map from string keys to string
 * values. A null element yields null.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public final class RelicInfoParser extends JsonHelpers implements JsonDeserializer {
	@Override
	public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
		RelicInfo relicInfo;
		if (element != null) {
			JsonObject jsonObject = element.getAsJsonObject();
			relicInfo = new RelicInfo();
			relicInfo.setUrl(getString(jsonObject, "url"));
			relicInfo.setName(getString(jsonObject, "name"));
			relicInfo.setDrop(getString(jsonObject, "drop"));
			relicInfo.setDescription(getString(jsonObject, "description"));
			relicInfo.setLongDescription(getString(jsonObject, "longDescription"));
			HashMap<String, String> levels = null;
			JsonElement levelsMapJson = jsonObject.get("levels");
			// levels stays null unless the key holds an object. Each value is read with
			// getAsString, so a number such as 10 under key "2" is stored as the string "10".
			if (levelsMapJson != null && (levelsMapJson instanceof JsonObject)) {
				levels = new HashMap<>();
				Iterator it = levelsMapJson.getAsJsonObject().entrySet().iterator();
				while (it.hasNext()) {
					java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
					// The key comes from the JsonObject entry set and is always a String. A null
					// value is stored as null instead of being converted.
					levels.put((String) entry.getKey(), entry.getValue() == null ? null : ((JsonElement) entry.getValue()).getAsString());
				}
			}
			relicInfo.setLevels(levels);
		} else {
			relicInfo = null;
		}
		return relicInfo;
	}
}
