/*
 * A Gson JsonDeserializer that builds a SpyUser with an integer id, a name and integer points from
 * one JSON object; the type and context arguments are not used.
 */
package org.pelrirel.android.v6.gson.commandcenter.spy;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.commandcenter.spy.SpyUser;

public final class SpyUserParser extends JsonHelpers implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        // A Java null element returns null; a JsonNull gets past this check and makes
        // getAsJsonObject throw IllegalStateException.
        if (element == null) {
            return null;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        SpyUser spyUser = new SpyUser();
        spyUser.setId(getInt(jsonObject, "id"));
        spyUser.setName(getString(jsonObject, "name"));
        spyUser.setPoints(getInt(jsonObject, "points"));
        return spyUser;
    }
}
