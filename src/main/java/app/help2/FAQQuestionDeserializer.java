/*
 * Reads one FAQ question object into an FAQEntity.Question with its question text, integer id and
 * answer text. FAQCategoryDeserializer uses it for each element of a category's "questions" array.
 */
package app.help2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;

public final class FAQQuestionDeserializer implements JsonHelpers.ElementReader {
    public final FAQDeserializer parent;

    public FAQQuestionDeserializer(FAQDeserializer parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement jsonElement) {
        // Returns null for a null element, as the category reader does, so getAsJsonObject is
        // never called on null.
        if (jsonElement == null) {
            return null;
        }
        JsonObject jsonValue = jsonElement.getAsJsonObject();
        FAQEntity.Question question = new FAQEntity.Question();
        question.setQuestion(JsonHelpers.getString(jsonValue, "question"));
        question.setId(JsonHelpers.getInt(jsonValue, "id"));
        question.setAnswer(JsonHelpers.getString(jsonValue, "answer"));
        return question;
    }
}
