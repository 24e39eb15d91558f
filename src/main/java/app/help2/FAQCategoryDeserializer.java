/*
 * Reads one FAQ category object into an FAQEntity.Category. It takes the category string and the
 * "questions" array, and each question is read through an FAQQuestionDeserializer.
 */
package app.help2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;

public final class FAQCategoryDeserializer implements JsonHelpers.ElementReader {
    public final FAQDeserializer parent;

    public FAQCategoryDeserializer(FAQDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // A null element yields a null category instead of failing inside getAsJsonObject.
        if (jsonElement == null) {
            return null;
        }
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        FAQEntity.Category category = new FAQEntity.Category();
        category.setCategory(JsonHelpers.getString(jsonValue, "category"));
        // The question reader gets the same top-level FAQDeserializer as its parent, not this
        // category reader.
        category.setQuestions(JsonHelpers.readArray(jsonValue.getAsJsonArray("questions"),
                new FAQQuestionDeserializer(parent), FAQEntity.Question.class));
        return category;
    }
}
