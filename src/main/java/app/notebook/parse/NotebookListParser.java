/*
 * Deserializes a notebook page: the "isLast" flag and the "items" array, whose elements
 * NotebookItemParser turns into NotebookListEntity.ItemsItem objects.
 */
package app.notebook.parse;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.messages.notebook.NotebookListEntity;

public final class NotebookListParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type type, JsonDeserializationContext jsonDeserializationContext) {
        NotebookListEntity notebookListEntity = new NotebookListEntity();
        // The JSON key is "isLast" while the setter is setLast; renaming either side must keep
        // them paired.
        notebookListEntity.setLast(JsonHelpers.getBoolean(jsonObject, "isLast"));
        // Each call creates a fresh NotebookItemParser bound to this parser.
        notebookListEntity.setItems(JsonHelpers.getArray(jsonObject, "items", new NotebookItemParser(this), NotebookListEntity.ItemsItem.class));
        return notebookListEntity;
    }
}
