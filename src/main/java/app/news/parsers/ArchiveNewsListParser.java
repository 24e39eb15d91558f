/*
 * Builds a NewsArchiveListEntity from a deserialized JSON object by reading its archiveNews array.
 * Each element is converted by a fresh ArchiveNewsItemParser that is given this parser as its
 * parent.
 */
package app.news.parsers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.news.NewsArchiveListEntity;

public final class ArchiveNewsListParser extends EntityDeserializer {
    @Override
    public final BaseEntity createEntity(JsonObject js, Type type, JsonDeserializationContext context) {
        NewsArchiveListEntity model = new NewsArchiveListEntity();
        // The cast needs the array returned by getArray to have the runtime type
        // ArchiveNewsItem[], otherwise it throws ClassCastException.
        model.setArchiveNews((NewsArchiveListEntity.ArchiveNewsItem[])JsonHelpers.getArray(js, "archiveNews", new ArchiveNewsItemParser(this), NewsArchiveListEntity.ArchiveNewsItem.class));
        return model;
    }
}
