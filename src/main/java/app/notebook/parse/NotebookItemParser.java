/*
 * Reads one notebook array element into a NotebookListEntity.ItemsItem with its id, title and
 * time, acting as the element reader NotebookListParser hands to JsonHelpers.getArray.
 */
package app.notebook.parse;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;

public final class NotebookItemParser implements JsonHelpers.ElementReader {
    public final NotebookListParser parser;

    public NotebookItemParser(NotebookListParser parser) {
        this.parser = parser;
    }

    @Override
    public final Serializable read(JsonElement json) {
        // Gson throws IllegalStateException for a non-object element, and a null element throws
        // NullPointerException.
        JsonObject asJsonObject = json.getAsJsonObject();
        NotebookListParser notebookListParser = parser;
        // Throws NullPointerException when built with a null parser.
        notebookListParser.getClass();
        NotebookListEntity.ItemsItem itemsItem = new NotebookListEntity.ItemsItem();
        itemsItem.setId(JsonHelpers.getInt(asJsonObject, "id"));
        itemsItem.setTitle(JsonHelpers.getString(asJsonObject, "title"));
        itemsItem.setTime(JsonHelpers.getString(asJsonObject, "time"));
        return itemsItem;
    }
}
