/*
 * Gathers the counters and flags for a messages overview: four int counts for private, system,
 * tribune and announcement messages, and booleans for alliance membership, news, polls, poll
 * notifications and a nomads invasion. Values are stored as given and returned unchanged; nothing
 * is summed or derived, and anything never set reads as 0 or false.
 */
package org.pelrirel.android.v6.mvc.entity.messages;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class MessagesHomeViewEntity extends BaseEntity {
    /**
     * No lower bound is enforced on these counts, so a negative value from a caller is returned as
     * is.
     */
    private int privateCount;
    private int systemCount;
    private int tribuneCount;
    private int announcementCount;
    private boolean isInAlliance;

    private boolean hasNews;
    private boolean hasPoll;
    private boolean hasPollNotification;
    private boolean isNomadsInvasion;

    public final void setPrivateCount(int privateCount) {
        this.privateCount = privateCount;
    }

    public final void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public final void setTribuneCount(int tribuneCount) {
        this.tribuneCount = tribuneCount;
    }

    public final int getAnnouncementCount() {
        return announcementCount;
    }

    public final boolean isInAlliance() {
        return isInAlliance;
    }

    public final int getPrivateCount() {
        return privateCount;
    }

    public final int getSystemCount() {
        return systemCount;
    }

    public final int getTribuneCount() {
        return tribuneCount;
    }

    /**
     * These flag getters drop the is prefix and keep the field name, so setHasNews pairs with
     * hasNews() rather than with an isHasNews() accessor.
     */
    public final boolean hasNews() {
        return hasNews;
    }

    public final boolean hasPoll() {
        return hasPoll;
    }

    public final boolean hasPollNotification() {
        return hasPollNotification;
    }

    public final boolean isNomadsInvasion() {
        return isNomadsInvasion;
    }

    public final void setAnnouncementCount(int announcementCount) {
        this.announcementCount = announcementCount;
    }

    public final void setHasNews(boolean hasNews) {
        this.hasNews = hasNews;
    }

    public final void setHasPoll(boolean hasPoll) {
        this.hasPoll = hasPoll;
    }

    public final void setHasPollNotification(boolean hasPollNotification) {
        this.hasPollNotification = hasPollNotification;
    }

    public final void setInAlliance(boolean inAlliance) {
        isInAlliance = inAlliance;
    }

    public final void setNomadsInvasion(boolean nomadsInvasion) {
        isNomadsInvasion = nomadsInvasion;
    }
}
