/*
 * Holds an array of map bookmarks and an alliance flag as a plain data holder. Values go in only
 * through the setters and come back unchanged through the getters, with no validation and no
 * derived state. Each bookmark is a BookmarksItem with an id, an x/y map position, a name, a
 * distance and a shared flag.
 */
package org.pelrirel.android.v6.mvc.entity.map.bookmarks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class PersonalBookmarksEntity extends BaseEntity {

    private static final long serialVersionUID = -3072081935068122800L;
    /**
     * Stored and returned by reference: getBookmarks hands back the very array passed to
     * setBookmarks, so changing its elements changes what this entity holds. It is null until set.
     */
    private BookmarksItem[] bookmarks;
    /**
     * Primitive, so false until setInAlliance is called.
     */
    private boolean isInAlliance;

    public final BookmarksItem[] getBookmarks() {
        return bookmarks;
    }

    public final boolean isInAlliance() {
        return isInAlliance;
    }

    public final void setBookmarks(BookmarksItem[] bookmarks) {
        this.bookmarks = bookmarks;
    }

    public final void setInAlliance(boolean inAlliance) {
        isInAlliance = inAlliance;
    }

    /**
     * Static nested type, distinct from SharedBookmarksEntity.BookmarksItem despite the same
     * simple name. Implementing Serializable lets an array of these be written by Java
     * serialization; a non-serializable element would make that fail with
     * NotSerializableException.
     */
    public static class BookmarksItem implements Serializable {

        private static final long serialVersionUID = 2659065380494862915L;
        private String id;
        /**
         * x and y default to 0, so an item never given a position reports 0,0.
         */
        private int x;
        private int y;
        private String name;
        private int distance;
        private boolean isShared;

        public final String getId() {
            return id;
        }

        public final int getDistance() {
            return distance;
        }

        public final boolean isShared() {
            return isShared;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getName() {
            return name;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setShared(boolean shared) {
            isShared = shared;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getX() {
            return x;
        }

        public final void setX(int x) {
            this.x = x;
        }

        public final int getY() {
            return y;
        }

        public final void setY(int y) {
            this.y = y;
        }
    }
}
