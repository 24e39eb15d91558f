/*
 * Builds a UserData from one JSON object. id, x and y come through getInt, while username and
 * distance come through getString, so distance is kept as text rather than as a number.
 */
package org.pelrirel.android.v6.gson.tutorial;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.tutorial.UserData;

public final class UserDataParser extends JsonHelpers implements
        JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {

        // A fresh UserData is made on each call, so parsed users share no state.
        UserData data = new UserData();
        JsonObject jsonObject = json.getAsJsonObject();
        data.setId(getInt(jsonObject, "id"));
        data.setUsername(getString(jsonObject, "username"));
        data.setDistance(getString(jsonObject, "distance"));
        data.setX(getInt(jsonObject, "x"));
        data.setY(getInt(jsonObject, "y"));

        return data;
    }
}
