/*
 * Deserializes a personal bookmarks response into a PersonalBookmarksEntity. The isInAlliance flag
 * is read directly, and each "bookmarks" element is converted by a PersonalBookmarkItemParser.
 */
package bookmarks;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import json.EntityDeserializer;
import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

/**
 * Parser for PersonalBookmarksEntity
 */
public final class PersonalBookmarksParser extends EntityDeserializer {

    @Override
    public final BaseEntity createEntity(JsonObject json, Type typeOfT, JsonDeserializationContext context) {
        PersonalBookmarksEntity myBookmarksEntity = new PersonalBookmarksEntity();

        myBookmarksEntity.setInAlliance(JsonHelpers.getBoolean(json, "isInAlliance"));
        // A new item reader is created on every call with this parser as its owner. The array
        // returned by getArray is cast to BookmarksItem[] before it is stored.
        myBookmarksEntity.setBookmarks((PersonalBookmarksEntity.BookmarksItem[]) JsonHelpers.getArray(json,
                "bookmarks", new PersonalBookmarkItemParser(this), PersonalBookmarksEntity.BookmarksItem.class));

        return myBookmarksEntity;
    }
}
