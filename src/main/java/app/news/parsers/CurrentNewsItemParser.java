/*
 * Converts one JSON object from the current news array into a NewsItem holding its title, date and
 * text. CurrentNewsListParser passes an instance to JsonHelpers.getArray, which calls read once
 * for each element.
 */
package app.news.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.news.NewsCurrentEntity;

public final class CurrentNewsItemParser implements JsonHelpers.ElementReader {
    public final CurrentNewsListParser parent;

    public CurrentNewsItemParser(CurrentNewsListParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        // Throws IllegalStateException if the element is not a JSON object.
        JsonObject js = json.getAsJsonObject();

        NewsCurrentEntity.NewsItem model = new NewsCurrentEntity.NewsItem();

        model.setTitle(JsonHelpers.getString(js, "title"));
        model.setDate(JsonHelpers.getString(js,  "date"));
        model.setText(JsonHelpers.getString(js,  "text"));

        return model;
    }
}
