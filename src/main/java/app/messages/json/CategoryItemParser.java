/*
 * Reader for the items array of a system message category. It hands each element to
 * CategoryParser.
 */
package app.messages.json;

import java.io.Serializable;

import json.JsonHelpers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class CategoryItemParser implements JsonHelpers.ElementReader {
    public final CategoryParser owner;

    public CategoryItemParser(CategoryParser owner) {
        this.owner = owner;
    }

    @Override
    public final Serializable read(JsonElement element) {
        // getAsJsonObject throws IllegalStateException for non-object elements.
        JsonObject jsonObj = element.getAsJsonObject();
        //Deserializer invocation for JSON type ItemsItem
        return owner.deserializeMessagesSystemCategory_ItemsItem(jsonObj);
    }
}
