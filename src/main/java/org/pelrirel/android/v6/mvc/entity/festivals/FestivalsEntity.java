/*
 * Holds festival data as a plain value object: an array of ImperialItem entries, an array of
 * ProvincesItem rows, a gold count and a diamond count. Each accessor reads or writes one field
 * directly, with no checks, defaults or copying, so null arrays and negative numbers pass through
 * unchanged. ProvincesItem is a static nested row type, separately Serializable, that carries
 * per-province price, timer and happiness figures; the outer class only stores the array of them.
 */
package org.pelrirel.android.v6.mvc.entity.festivals;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class FestivalsEntity extends BaseEntity {
    /**
     * Fixed serialization version; while it stays the same, serialized copies written before a
     * compatible field change can still be read, and a different value makes them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -810495835135664646L;

    /**
     * The getter hands back this same array, so a caller that edits a slot changes the entity
     * itself.
     */
    private ImperialItem[] imperialItems;
    private ProvincesItem[] provinces;
    /**
     * Gold is a long while diamonds is an int, so gold values above 2147483647 fit here.
     */
    private long gold;
    private int diamonds;

    /**
     * Being static, a row can be built and serialized without an outer FestivalsEntity; it must
     * only hold serializable fields.
     */
    public static class ProvincesItem implements Serializable {
        private static final long serialVersionUID = 2974962437476997750L;

        private int id;
        private String name;
        private int price;
        private int timeLeft;
        private int bonusHappiness;
        /**
         * Current and maximum happiness are stored independently; nothing here keeps current at or
         * below max.
         */
        private int currentHappiness;
        private int maxHappiness;
        private int iconType;
        private boolean isStarted;
        private boolean isSubscribed;

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }

        public final int getPrice() {
            return price;
        }

        public final int getTimeLeft() {
            return timeLeft;
        }

        public final int getBonusHappiness() {
            return bonusHappiness;
        }

        public final int getCurrentHappiness() {
            return currentHappiness;
        }

        public final int getMaxHappiness() {
            return maxHappiness;
        }

        public final int getIconType() {
            return iconType;
        }

        public final boolean isSubscribed() {
            return isSubscribed;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setPrice(int price) {
            this.price = price;
        }

        public final void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }

        public final void setBonusHappiness(int bonusHappiness) {
            this.bonusHappiness = bonusHappiness;
        }

        public final void setCurrentHappiness(int currentHappiness) {
            this.currentHappiness = currentHappiness;
        }

        public final void setMaxHappiness(int maxHappiness) {
            this.maxHappiness = maxHappiness;
        }

        public final void setIconType(int iconType) {
            this.iconType = iconType;
        }

        public final void setSubscribed(boolean subscribed) {
            isSubscribed = subscribed;
        }

        public final void setStarted(boolean started) {
            isStarted = started;
        }
    }

    public final ImperialItem[] getImperialItems() {
        return imperialItems;
    }

    public final ProvincesItem[] getProvinces() {
        return provinces;
    }

    public final long getGold() {
        return gold;
    }

    public final int getDiamonds() {
        return diamonds;
    }

    public final void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }

    public final void setProvinces(ProvincesItem[] provinces) {
        this.provinces = provinces;
    }

    public final void setGold(long gold) {
        this.gold = gold;
    }

    public final void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }
}
