/*
 * Builds a NewsCurrentEntity from a deserialized JSON object by reading its news array. Each
 * element is turned into a NewsItem by a CurrentNewsItemParser created with this parser as its
 * parent.
 */
package app.news.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;

public final class CurrentNewsListParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject js, Type type, JsonDeserializationContext context) {
        NewsCurrentEntity model = new NewsCurrentEntity();
        // The cast requires getArray to return an array whose runtime type is NewsItem[].
        model.setNews((NewsCurrentEntity.NewsItem[])JsonHelpers.getArray(js, "news", new CurrentNewsItemParser(this), NewsCurrentEntity.NewsItem.class));
        return model;
    }
}
