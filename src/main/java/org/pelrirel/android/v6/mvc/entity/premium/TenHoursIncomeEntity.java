/*
 * Carries, with no logic, a price and an available-diamond count as ints, a taken flag, an
 * activeUntil string and an Income made of four Resources blocks, each holding gold, iron, stone
 * and wood counts. Every method only stores or returns a field, so callers fill the object through
 * the setters and read it back through the getters. Income and Resources are static nested
 * classes, so serializing them never pulls in an outer TenHoursIncomeEntity instance.
 */
package org.pelrirel.android.v6.mvc.entity.premium;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TenHoursIncomeEntity extends BaseEntity {
    /**
     * Fixed so the serialized form stays stable across compatible edits; changing it makes
     * previously serialized instances fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 7509319400123706064L;

    private int availableDiamonds;
    private int price;
    /**
     * Null until setIncome is called; getIncome then returns that same Income object, so edits
     * made through it change this entity too.
     */
    private Income income;
    private boolean isTaken;
    private String activeUntil;

    public int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public Income getIncome() {
        return income;
    }

    public int getPrice() {
        return price;
    }

    public boolean isTaken() {
        return isTaken;
    }

    public void setActiveUntil(String activeUntil) {
        this.activeUntil = activeUntil;
    }

    public void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public void setIncome(Income income) {
        this.income = income;
    }

    public void setIsTaken(boolean isTaken) {
        this.isTaken = isTaken;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Declares no serialVersionUID, so Java serialization computes one from the class shape;
     * adding, removing or renaming a member changes that value and older serialized copies stop
     * loading.
     */
    public static class Income implements Serializable {
        /**
         * Each of the four slots is a separate Resources object, and each stays null on its own
         * when its setter is never called.
         */
        private Resources defaultObj;
        private Resources ironObj;
        private Resources woodObj;
        private Resources stoneObj;

        public Resources getDefaultObj() {
            return defaultObj;
        }

        public Resources getIronObj() {
            return ironObj;
        }

        public Resources getStoneObj() {
            return stoneObj;
        }

        public Resources getWoodObj() {
            return woodObj;
        }

        public void setDefaultObj(Resources defaultObj) {
            this.defaultObj = defaultObj;
        }

        public void setIronObj(Resources ironObj) {
            this.ironObj = ironObj;
        }

        public void setStoneObj(Resources stoneObj) {
            this.stoneObj = stoneObj;
        }

        public void setWoodObj(Resources woodObj) {
            this.woodObj = woodObj;
        }
    }

    /**
     * Plain int counters with no bounds checks; any int, including a negative one, is stored and
     * returned exactly as given.
     */
    public static class Resources implements Serializable {
        private int gold;
        private int iron;
        private int stone;
        private int wood;

        public int getGold() {
            return gold;
        }

        public int getIron() {
            return iron;
        }

        public int getStone() {
            return stone;
        }

        public int getWood() {
            return wood;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setIron(int iron) {
            this.iron = iron;
        }

        public void setStone(int stone) {
            this.stone = stone;
        }

        public void setWood(int wood) {
            this.wood = wood;
        }
    }
}
