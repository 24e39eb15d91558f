/*
 * Describes the chest tab of the inventory: a diamond balance and an array of Chest entries. Each
 * Chest has a count, price, category, icon type, opening state, bonus hours, multiplier, happiness
 * flag, camp level, population, a Resource bundle and a remaining time. Resource is a flat set of
 * int amounts for gold, wood, stone, iron, archers, carts, spies and premium days. All three types
 * are plain holders: setters store values unchecked and getters return them as stored.
 */
package org.pelrirel.android.v6.mvc.entity.inventory;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class InventoryChestTabEntity extends BaseEntity {

    /**
     * Fixed, like the nested classes' values, so the serialized form does not change when a
     * computed hash would differ.
     */
    private static final long serialVersionUID = -8490798046778135049L;

    /**
     * Serializable so that chest arrays serialize with the outer entity. Equality is object
     * identity, because no equals or hashCode is defined.
     */
    public static class Chest implements Serializable {
        private static final long serialVersionUID = 1814706930828190125L;

        private int bonusHours;
        /**
         * Reads false until setCanOpen(true) is called, so an entry built without it is marked as
         * not openable.
         */
        private boolean canOpen;
        private int categoryId;
        private int count;
        private String description;
        private int iconType;
        private int id;
        private boolean maxHappiness;
        /**
         * Zero until set, so any product computed from an unset multiplier is 0, not the original
         * amount.
         */
        private int maxMultiplier;
        private int nomadCampLevel;
        private int population;
        private int price;
        /**
         * Null until setResources is called; check before reading amounts from it.
         */
        private Resource resources;
        /**
         * Stored raw. Unlike ImperialItem.setTimeLeft, setting it computes no end time, so a
         * countdown must anchor it to a clock itself.
         */
        private long timeLeft;

        public final void setPopulation(int population) {
            this.population = population;
        }

        public final void setPrice(int price) {
            this.price = price;
        }

        public final void setResources(Resource resources) {
            this.resources = resources;
        }

        public final void setTimeLeft(long timeLeft) {
            this.timeLeft = timeLeft;
        }

        public final int getBonusHours() {
            return bonusHours;
        }

        public final boolean isCanOpen() {
            return canOpen;
        }

        public final int getCategoryId() {
            return categoryId;
        }

        public final String getDescription() {
            return description;
        }

        public final int getIconType() {
            return iconType;
        }

        public final boolean isMaxHappiness() {
            return maxHappiness;
        }

        public final int getMaxMultiplier() {
            return maxMultiplier;
        }

        public final int getCount() {
            return count;
        }

        public final int getId() {
            return id;
        }

        public final int getPrice() {
            return price;
        }

        public final int getNomadCampLevel() {
            return nomadCampLevel;
        }

        public final int getPopulation() {
            return population;
        }

        public final Resource getResources() {
            return resources;
        }

        public final long getTimeLeft() {
            return timeLeft;
        }

        public final void setBonusHours(int bonusHours) {
            this.bonusHours = bonusHours;
        }

        public final void setCanOpen(boolean canOpen) {
            this.canOpen = canOpen;
        }

        public final void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public final void setCount(int count) {
            this.count = count;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setMaxHappiness(boolean maxHappiness) {
            this.maxHappiness = maxHappiness;
        }

        public final void setMaxMultiplier(int maxMultiplier) {
            this.maxMultiplier = maxMultiplier;
        }

        public final void setNomadCampLevel(int nomadCampLevel) {
            this.nomadCampLevel = nomadCampLevel;
        }
    }

    /**
     * Each amount is an int that defaults to 0, so an unset kind reads as none rather than as
     * missing.
     */
    public static class Resource implements Serializable {
        private static final long serialVersionUID = -2706894198205902745L;

        private int archers;
        private int carts;
        private int gold;
        private int iron;
        private int premiumDays;
        private int spies;
        private int stone;
        private int wood;

        public final int getGold() {
            return gold;
        }

        public final int getArchers() {
            return archers;
        }

        public final int getCarts() {
            return carts;
        }

        public final int getIron() {
            return iron;
        }

        public final int getPremiumDays() {
            return premiumDays;
        }

        public final int getSpies() {
            return spies;
        }

        public final int getStone() {
            return stone;
        }

        public final int getWood() {
            return wood;
        }

        public final void setArchers(int archers) {
            this.archers = archers;
        }

        public final void setCarts(int carts) {
            this.carts = carts;
        }

        public final void setGold(int gold) {
            this.gold = gold;
        }

        public final void setIron(int iron) {
            this.iron = iron;
        }

        public final void setPremiumDays(int premiumDays) {
            this.premiumDays = premiumDays;
        }

        public final void setSpies(int spies) {
            this.spies = spies;
        }

        public final void setStone(int stone) {
            this.stone = stone;
        }

        public final void setWood(int wood) {
            this.wood = wood;
        }
    }

    /**
     * A long here, whereas ImperialItemsBaseEntity stores availableDiamonds as an int; narrowing
     * this value to int wraps above Integer.MAX_VALUE.
     */
    private long availableDiamonds;

    /**
     * Null until setChests is called; getChests returns the stored array itself, so edits to it
     * change this entity.
     */
    private Chest[] chests;

    public final long getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final Chest[] getChests() {
        return chests;
    }

    public final void setAvailableDiamonds(long availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setChests(Chest[] chests) {
        this.chests = chests;
    }
}
