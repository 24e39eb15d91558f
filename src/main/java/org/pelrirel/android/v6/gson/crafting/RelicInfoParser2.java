/*
 * Turns one JSON element into a RelicInfo by handing it to the deserialization context, so element
 * readers can build relic info entries inside arrays or sparse arrays; a null element yields null.
 */
package org.pelrirel.android.v6.gson.crafting;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

import json.JsonHelpers;
import gsoncontext.GsonContextHolder;

import org.pelrirel.android.v6.mvc.entity.crafting.RelicInfo;

public final class RelicInfoParser2 implements JsonHelpers.ElementReader {
    public final JsonDeserializationContext context;

    public RelicInfoParser2(JsonDeserializationContext context) {
        this.context = context;
    }

    @Override
    public Serializable read(JsonElement element) {
        RelicInfo relicInfo = null;
        if (element != null) {
            Type type = new TypeToken<RelicInfo>() {
            }.getType();
            // The context must be a GsonContextHolder.GsonBinder at run time, otherwise this cast
            // throws ClassCastException.
            relicInfo = (RelicInfo) ((GsonContextHolder.GsonBinder) context).deserialize(element, type);
        }
        return relicInfo;
    }
}
