/*
 * Holds a list of ally missions as a serializable entity, where each MissionsItem keeps the fields
 * set on it and answers the IMissionPersonalItem getters from them. Tab, items, fast-end,
 * fast-return, price and holding queries return fixed constants instead of stored data. Time left
 * is kept both as the given string and as an int, and getTimeLeft reads only the int. The id is
 * stored as a string and parsed again on every getId call.
 */
package org.pelrirel.android.v6.mvc.entity.missions.details;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class MissionsAllyEntity extends BaseEntity {

    private static final long serialVersionUID = -3141432689419295064L;
    /**
     * Null until setMissions is called; the getter hands back this same array reference rather
     * than a copy.
     */
    private MissionsItem[] missions;

    public final MissionsItem[] getMissions() {
        return missions;
    }

    public final void setMissions(MissionsItem[] missions) {
        this.missions = missions;
    }

    /**
     * Instances are filled through the setters one field at a time, so any field not set keeps its
     * Java default (0, or null for strings).
     */
    public static class MissionsItem implements Serializable, IMissionPersonalItem {

        private static final long serialVersionUID = 2008755170447008808L;
        private int direction;
        private String from;
        private int fromId;
        private String id;
        private int subtype;
        private String timeLeft;
        private String to;
        private int toId;
        private int type;
        private int unitCount;
        /**
         * Updated by both setTimeLeft overloads, but the int overload leaves timeLeft untouched,
         * so the two can differ afterwards.
         */
        private int iTimeLeft;
        /**
         * No setter in this class, so getBoosterWarning returns null unless the field is filled
         * some other way.
         */
        private String boosterWarning;

        public final void setDirection(int direction) {
            this.direction = direction;
        }

        @Override
        public final int getDirection() {
            return direction;
        }

        public final void setFrom(String from) {
            this.from = from;
        }

        @Override
        public final String getFrom() {
            return from;
        }

        public final void setFromId(int fromId) {
            this.fromId = fromId;
        }

        @Override
        public final int getFromId() {
            return fromId;
        }

        public final void setId(String id) {
            this.id = id;
        }

        @Override
        public final int getId() {
            // Parses on each call, so "42" gives 42, while a null or non-numeric id such as "abc"
            // throws NumberFormatException.
            return Integer.parseInt(id);
        }

        @Override
        public final String getIdString() {
            return id;
        }

        public final void setSubType(int subType) {
            this.subtype = subType;
        }

        @Override
        public final int getSubType() {
            return subtype;
        }

        @Override
        public final String getTab() {
            return null;
        }

        public final void setTimeLeft(String timeLeft) {
            this.timeLeft = timeLeft;
            // Runs after the string is stored, so a value like "x" throws but still leaves
            // timeLeft set to "x" with iTimeLeft unchanged; "90" sets both.
            iTimeLeft = Integer.parseInt(timeLeft);
        }

        @Override
        public final void setTimeLeft(int timeLeft) {
            this.iTimeLeft = timeLeft;
        }

        @Override
        public final int getTimeLeft() {
            return iTimeLeft;
        }

        public final void setTo(String to) {
            this.to = to;
        }

        @Override
        public final String getTo() {
            return to;
        }

        public final void setToId(int toId) {
            this.toId = toId;
        }

        @Override
        public final int getToId() {
            return toId;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Override
        public final int getType() {
            return type;
        }

        public final void setUnitCount(int unitCount) {
            this.unitCount = unitCount;
        }

        @Override
        public final int getUnitCount() {
            return unitCount;
        }

        @Override
        public final ImperialItem[] getIoItems() {
            return null;
        }

        @Override
        public final boolean isCanFastEnd() {
            return false;
        }

        @Override
        public final boolean isCanFastReturn() {
            return false;
        }

        @Override
        public final int getDiamondPrice() {
            // A constant -1 for every item, whatever its other fields hold.
            return -1;
        }

        @Override
        public final boolean isOwnMission() {
            // Always true for these items, regardless of direction or ids.
            return true;
        }

        @Override
        public final boolean isHoldingDestroyed() {
            return false;
        }

        @Override
        public final int getEnemyHoldingType() {
            return 0;
        }

        @Override
        public final boolean isDetailsAvailable() {
            return true;
        }

        @Override
        public final String getBoosterWarning() {
            return boosterWarning;
        }
    }
}
