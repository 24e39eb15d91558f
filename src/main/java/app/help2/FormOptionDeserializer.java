/*
 * Reads one element of the "formOptions" array into a FormOptionEntity with an integer id and its
 * translation text. The mapping is done here, without calling back into the
 * AskPlayerQuestionsDeserializer parent.
 */
package app.help2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.help.FormOptionEntity;

public final class FormOptionDeserializer implements JsonHelpers.ElementReader {
    public final AskPlayerQuestionsDeserializer parent;

    public FormOptionDeserializer(AskPlayerQuestionsDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Gson's getAsJsonObject throws if the element is not a JSON object.
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        FormOptionEntity item = new FormOptionEntity();
        item.setId(JsonHelpers.getInt(jsonValue, "id"));
        item.setTranslation(JsonHelpers.getString(jsonValue, "translation"));
        return item;
    }
}
