/*
 * Holds a list of system message headers: an isLast flag and an array of ItemsItem, each with an
 * int id, a read flag, and time and type kept as raw strings. Unlike the category entity, the
 * message type here is free text rather than an enum, and no accessor converts or validates it.
 */
package org.pelrirel.android.v6.mvc.entity.messages.system;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesSystemEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    private boolean isLast;
    /**
     * The array reference is stored and returned as given, with no copy, and is null until set.
     */
    private ItemsItem[] items;

    public final ItemsItem[] getItems() {
        return items;
    }

    public final void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public final void setItems(ItemsItem[] items) {
        this.items = items;
    }

    public static class ItemsItem implements Serializable {
        private static final long serialVersionUID = 1L;
        private int id;
        private boolean isRead;
        private String time;
        private String type;

        public final boolean isRead() {
            return isRead;
        }

        public final String getTime() {
            return time;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        public final void setTime(String time) {
            this.time = time;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final int getId() {
            return id;
        }

        public final String getType() {
            return type;
        }
    }
}
