/*
 * Builds an FAQEntity from a JSON object whose "categories" array is read with an
 * FAQCategoryDeserializer. That reader in turn reads each category's questions, which gives a tree
 * of categories and then questions.
 */
package app.help2;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.help.FAQEntity;

public final class FAQDeserializer extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject jsonObject, Type typeOfT,
            JsonDeserializationContext context) {
        FAQEntity entity = new FAQEntity();
        // The array is taken straight from the object with getAsJsonArray and passed to readArray,
        // instead of being fetched by key through getArray.
        entity.setCategories(JsonHelpers.readArray(jsonObject.getAsJsonArray("categories"),
                new FAQCategoryDeserializer(this), FAQEntity.Category.class));
        return entity;
    }
}
