/*
 * Builds an NPCData from one JSON object by copying five integer fields, id, num, ownerId, x and
 * y, each read through the inherited getInt helper. The context and the target type are not
 * consulted.
 */
package org.pelrirel.android.v6.gson.tutorial;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.tutorial.NPCData;

public final class NPCDataParser extends JsonHelpers implements
        JsonDeserializer {

    @Override
    public final Object deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
        NPCData data = new NPCData();
        // getAsJsonObject throws if the element is not a JSON object, so an array or a primitive
        // here fails the whole parse.
        JsonObject jsonObject = json.getAsJsonObject();
        data.setId(getInt(jsonObject, "id"));
        data.setNum(getInt(jsonObject, "num"));
        data.setOwnerId(getInt(jsonObject, "ownerId"));
        data.setX(getInt(jsonObject, "x"));
        data.setY(getInt(jsonObject, "y"));

        return data;
    }

}
