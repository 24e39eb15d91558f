/*
 * Holds a user name and an array of relatives. Each RelativesItem carries the same person flags as
 * Person, without the children and marriage fields or canMarry, and exposes them through NamedItem
 * with the same field-to-accessor mapping. The entity stores the array reference it is given and
 * returns that same reference, so changes a caller makes to its elements are seen through
 * getRelatives. getRelatives returns null until setRelatives is called.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.familytree;

import named.NamedItem;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class RelativesEntity extends BaseEntity {

    private static final long serialVersionUID = 5551452030612829968L;

    private String userName;
    /**
     * May be null or empty, so callers iterating it need to check for both.
     */
    private RelativesItem[] relatives;

    public final RelativesItem[] getRelatives() {
        return relatives;
    }

    public final String getUserName() {
        return userName;
    }

    public final void setRelatives(RelativesItem[] relatives) {
        this.relatives = relatives;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * NamedItem view of one relative. Its fields start at Java defaults, so isOwned is false until
     * setAlive(true) is called.
     */
    public static class RelativesItem implements Serializable, NamedItem {

        /**
         * Changing this value breaks deserialization of items serialized earlier.
         */
        private static final long serialVersionUID = -5155200703300223829L;

        private int id;
        private String name;
        private String imgPath;
        private boolean isAlive;
        private String rarity;
        private boolean isBaby;
        private boolean isHeir;
        private boolean isOnMission;
        private boolean isExiled;
        private boolean hasPendingGeneralSkills;
        private boolean hasPendingGovernorSkills;
        private boolean hasPendingGeneralTraining;
        private boolean hasPendingGovernorTraining;

        public final void setImgPath(String imgPath) {
            this.imgPath = imgPath;
        }

        public final void setAlive(boolean alive) {
            isAlive = alive;
        }

        public final void setBaby(boolean baby) {
            isBaby = baby;
        }

        public final void setHeir(boolean heir) {
            isHeir = heir;
        }

        public final void setOnMission(boolean onMission) {
            isOnMission = onMission;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setRarity(String rarity) {
            this.rarity = rarity;
        }

        public final void setExiled(boolean exiled) {
            isExiled = exiled;
        }

        public final void setHasPendingGeneralSkills(boolean hasPendingGeneralSkills) {
            this.hasPendingGeneralSkills = hasPendingGeneralSkills;
        }

        public final void setHasPendingGeneralTraining(boolean hasPendingGeneralTraining) {
            this.hasPendingGeneralTraining = hasPendingGeneralTraining;
        }

        @Override
        public final boolean isLinked() {
            // Reports pending general training, as in Person.
            return hasPendingGeneralTraining;
        }

        public final void setHasPendingGovernorSkills(boolean hasPendingGovernorSkills) {
            this.hasPendingGovernorSkills = hasPendingGovernorSkills;
        }

        @Override
        public final int getId() {
            return id;
        }

        @Override
        public final String getName() {
            return name;
        }

        @Override
        public final boolean isLocked() {
            // Reports the heir flag.
            return isHeir;
        }

        public final boolean isOnMission() {
            return isOnMission;
        }

        @Override
        public final boolean isReady() {
            // Delegates to isOnMission, so both report the mission flag.
            return isOnMission();
        }

        public final String getRarity() {
            return rarity;
        }

        @Override
        public final String getLabel() {
            // The rarity string is used as the label.
            return getRarity();
        }

        @Override
        public final boolean isPaused() {
            // Reports pending governor training.
            return hasPendingGovernorTraining;
        }

        @Override
        public final boolean isTradable() {
            // Reports pending general skills.
            return hasPendingGeneralSkills;
        }

        public final void setHasPendingGovernorTraining(boolean hasPendingGovernorTraining) {
            this.hasPendingGovernorTraining = hasPendingGovernorTraining;
        }

        public final boolean isAlive() {
            return isAlive;
        }

        @Override
        public final boolean isOwned() {
            // Same value as isAlive.
            return isAlive();
        }

        @Override
        public final boolean isRemovable() {
            // Reports pending governor skills.
            return hasPendingGovernorSkills;
        }

        public final void setId(int id) {
            this.id = id;
        }

        @Override
        public final boolean isSpecial() {
            return isExiled;
        }

        @Override
        public final String getCode() {
            // Returns the image path as the code.
            return imgPath;
        }

        @Override
        public final boolean isVisible() {
            // Reports the baby flag.
            return isBaby;
        }
    }
}
