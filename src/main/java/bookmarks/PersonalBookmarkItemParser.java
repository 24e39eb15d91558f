/*
 * Turns one JSON object from the "bookmarks" array into a personal bookmark item, copying name,
 * shared flag, distance, x/y coordinates and id through the JsonHelpers getters.
 * PersonalBookmarksParser builds one instance per parse and passes it to JsonHelpers.getArray as
 * the reader for each element.
 */
package bookmarks;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;

import json.JsonHelpers;

import org.pelrirel.android.v6.mvc.entity.map.bookmarks.PersonalBookmarksEntity;

/**
 * Parser used for the items of the PersonalBookmarksParser public class.
 */
public final class PersonalBookmarkItemParser implements JsonHelpers.ElementReader {

    public final PersonalBookmarksParser owner;

    public PersonalBookmarkItemParser(PersonalBookmarksParser parent) {
        owner = parent;
    }

    @Override
    public Serializable read(JsonElement element) {
        // Each array element must be a JSON object, because Gson's getAsJsonObject throws
        // IllegalStateException for any other kind of element.
        JsonObject json = element.getAsJsonObject();

        PersonalBookmarksEntity.BookmarksItem bookmarksItem = new PersonalBookmarksEntity.BookmarksItem();
        bookmarksItem.setName(JsonHelpers.getString(json, "name"));
        bookmarksItem.setShared(JsonHelpers.getBoolean(json, "isShared"));
        bookmarksItem.setDistance(JsonHelpers.getInt(json, "distance"));
        bookmarksItem.setX(JsonHelpers.getInt(json, "x"));
        bookmarksItem.setY(JsonHelpers.getInt(json, "y"));
        bookmarksItem.setId(JsonHelpers.getString(json, "id"));

        return bookmarksItem;
    }
}
