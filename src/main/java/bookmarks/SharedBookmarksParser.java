/*
 * Deserializes a shared bookmarks response into a SharedBookmarksEntity whose only field set here
 * is the bookmarks array. A SharedBookmarkItemParser converts each of its elements.
 */
package bookmarks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;

/**
 * Parser for SharedBookmarksEntity
 */
public final class SharedBookmarksParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        SharedBookmarksEntity sharedBookmarksEntity = new SharedBookmarksEntity();
        // Unlike the personal parser, the getArray result goes to setBookmarks without a cast. A
        // new item reader owned by this parser is made on each call.
        sharedBookmarksEntity.setBookmarks(JsonHelpers.getArray(json,
                "bookmarks", new SharedBookmarkItemParser(this), SharedBookmarksEntity.BookmarksItem.class));
        return sharedBookmarksEntity;
    }
}
