/*
 * Holds an array of bookmark items as a plain set-then-get data holder with no checks. Each item
 * has an x/y position, a name, a distance, an id and the string in personWhoShared.
 */
package org.pelrirel.android.v6.mvc.entity.map.bookmarks;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SharedBookmarksEntity extends BaseEntity {
    private static final long serialVersionUID = 4635460412914857026L;
    /**
     * Stored and returned as the same array reference; null until setBookmarks is called.
     */
    private BookmarksItem[] bookmarks;
    public final BookmarksItem[] getBookmarks() {
        return bookmarks;
    }
    public final void setBookmarks(BookmarksItem[] bookmarks) {
        this.bookmarks = bookmarks;
    }

    /**
     * Separate from PersonalBookmarksEntity.BookmarksItem: it carries personWhoShared in place of
     * a shared flag, so items of one type cannot be put in the other's array.
     */
    public static class BookmarksItem implements Serializable {
        private static final long serialVersionUID = -5720104245855072395L;
        private int x;
        private int y;
        private String name;
        /**
         * Primitive, so 0 until set; nothing checks the sign or range of the value passed to
         * setDistance.
         */
        private int distance;
        /**
         * Null until setPersonWhoShared runs; the getter returns whatever string was stored.
         */
        private String personWhoShared;
        private String id;
        public final String getPersonWhoShared() {
            return personWhoShared;
        }

        public final void setDistance(int distance) {
            this.distance = distance;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getDistance() {
            return distance;
        }

        public final void setPersonWhoShared(String personWhoShared) {
            this.personWhoShared = personWhoShared;
        }

        public final void setX(int x) {
            this.x = x;
        }

        public final void setY(int y) {
            this.y = y;
        }

        public final String getName() {
            return name;
        }

        public final int getX() {
            return x;
        }

        public final int getY() {
            return y;
        }
    }
}
