/*
 * Converts one JSON object from the shared "bookmarks" array into a
 * SharedBookmarksEntity.BookmarksItem holding name, personWhoShared, distance, x/y coordinates and
 * id. SharedBookmarksParser creates it and passes it to JsonHelpers.getArray as the reader for
 * each element.
 */
package bookmarks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.SharedBookmarksEntity;

/**
 * Parser used for the items of the SharedBookmarksParser public class.
 */
public final class SharedBookmarkItemParser implements JsonHelpers.ElementReader {

    public final SharedBookmarksParser owner;

    public SharedBookmarkItemParser(SharedBookmarksParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement element) {
        // Each element must be a JSON object, because getAsJsonObject throws IllegalStateException
        // for any other kind of element.
        JsonObject json = element.getAsJsonObject();

        SharedBookmarksEntity.BookmarksItem bookmarksItem = new SharedBookmarksEntity.BookmarksItem();
        bookmarksItem.setName(JsonHelpers.getString(json, "name"));
        bookmarksItem.setPersonWhoShared(JsonHelpers.getString(json, "personWhoShared"));
        bookmarksItem.setDistance(JsonHelpers.getInt(json, "distance"));
        bookmarksItem.setX(JsonHelpers.getInt(json, "x"));
        bookmarksItem.setId(JsonHelpers.getString(json, "id"));
        bookmarksItem.setY(JsonHelpers.getInt(json, "y"));

        return bookmarksItem;
    }
}
