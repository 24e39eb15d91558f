/*
 * Holds one announcements result as plain fields: two flags from canPost and isLast, plus an array
 * of ItemsItem records. Nothing here validates or converts data; callers fill it through the
 * setters and read it back through the getters.
 */
package org.pelrirel.android.v6.mvc.entity.messages.tribuneAnnouncements;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TribuneAnnouncementsEntity extends BaseEntity {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 313005644688694815L;
    
    private boolean canPost, isLast;
    /**
     * Stays null until setItems is called, so readers must handle a missing array.
     */
    private ItemsItem[] items;
    
    public final boolean isCanPost() {
        return canPost;
    }

    public final ItemsItem[] getItems() {
        // Returns the stored array itself, not a copy, so changes made by a caller show up in this
        // entity.
        return items;
    }
    
    public final void setCanPost(boolean canPost) {
        this.canPost = canPost;
    }

    public final void setLast(boolean isLast) {
        this.isLast = isLast;
    }

    public final void setItems(ItemsItem[] items) {
        this.items = items;
    }

    public final boolean isLast() {
        return isLast;
    }

    /**
     * Every field keeps its Java default (false, 0 or null) until its setter runs.
     */
    public static class ItemsItem implements Serializable {

        private static final long serialVersionUID = 5433573554026741617L;
        
        private boolean isMine, isRead;
        private int userId;
        /**
         * Time is held as raw text and never parsed here.
         */
        private String player, time, text;

        public final boolean isMine() {
            return isMine;
        }

        public final boolean isRead() {
            return isRead;
        }

        public final String getPlayer() {
            return player;
        }

        public final String getTime() {
            return time;
        }

        public final int getUserId() {
            return userId;
        }

        public final void setMine(boolean isMine) {
            this.isMine = isMine;
        }

        public final void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        public final void setPlayer(String player) {
            this.player = player;
        }

        public final String getText() {
            return text;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setTime(String time) {
            this.time = time;
        }
        
        public final void setUserId(int userId) {
            this.userId = userId;
        }
    }
}
