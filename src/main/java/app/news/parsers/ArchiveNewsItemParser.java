/*
 * Turns one JSON object from the archive news array into an ArchiveNewsItem holding its id, title
 * and date. ArchiveNewsListParser creates one instance per list and hands it to
 * JsonHelpers.getArray, which calls read once for each element.
 */
package app.news.parsers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;

public final class ArchiveNewsItemParser implements JsonHelpers.ElementReader {
    public final ArchiveNewsListParser parent;

    public ArchiveNewsItemParser(ArchiveNewsListParser parent) {
        this.parent = parent;
    }

    @Override
    public final Serializable read(JsonElement json) {
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject js = json.getAsJsonObject();

        NewsArchiveListEntity.ArchiveNewsItem model = new NewsArchiveListEntity.ArchiveNewsItem();

        model.setId(JsonHelpers.getInt(js, "id"));
        model.setTitle(JsonHelpers.getString(js, "title"));
        model.setDate(JsonHelpers.getString(js, "date"));

        return model;
    }
}
