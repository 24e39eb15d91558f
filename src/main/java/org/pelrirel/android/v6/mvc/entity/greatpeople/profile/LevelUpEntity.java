/*
 * Holds a level-up reply: the skills offered, the count of skills still to pick, usable items,
 * available diamonds and the diamond cost of generating skills. Two pairs of setters write the
 * same fields, setItemsData with setSkills and setItemsState with setPendingSkillCount, so the
 * last call wins. The only derived value is shouldCloseItemsDialog, which reads the items array.
 */
package org.pelrirel.android.v6.mvc.entity.greatpeople.profile;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;
import org.pelrirel.android.v6.mvc.entity.inventory.ImperialItem;

public class LevelUpEntity extends BaseEntity {

    private int availableDiamonds;
    private int generateSkillsDiamondCost;
    private ImperialItem[] imperialItems;
    private int pendingSkillCount;
    private SkillsItem[] skills;

    public final int getAvailableDiamonds() {
        return availableDiamonds;
    }

    public final int getGenerateSkillsDiamondCost() {
        return generateSkillsDiamondCost;
    }

    public final ImperialItem[] getImperialItems() {
        // Returns the array itself, so nulling its elements leaves shouldCloseItemsDialog false
        // until setImperialItems receives null or an empty array.
        return imperialItems;
    }

    public final int getPendingSkillCount() {
        return pendingSkillCount;
    }

    public final SkillsItem[] getSkills() {
        return skills;
    }

    public final void setAvailableDiamonds(int availableDiamonds) {
        this.availableDiamonds = availableDiamonds;
    }

    public final void setGenerateSkillsDiamondCost(int generateSkillsDiamondCost) {
        this.generateSkillsDiamondCost = generateSkillsDiamondCost;
    }

    public final void setImperialItems(ImperialItem[] imperialItems) {
        this.imperialItems = imperialItems;
    }

    /** The item dialog closes once no item is left to use. */
    public final boolean shouldCloseItemsDialog() {
        // Null or a zero-length array gives true, while one element, even a null one, gives false.
        return imperialItems == null || imperialItems.length == 0;
    }

    public final void setPendingSkillCount(int pendingSkillCount) {
        this.pendingSkillCount = pendingSkillCount;
    }

    /** An items result's skills replace these. */
    public final void setItemsData(SkillsItem[] skills) {
        // Writes the same field as setSkills, so setSkills(a) followed by setItemsData(b) leaves
        // getSkills() returning b.
        this.skills = skills;
    }

    /** An items result's count of skills still to pick. */
    public final void setItemsState(int pendingSkillCount) {
        // For example, setPendingSkillCount(2) followed by setItemsState(0) leaves
        // getPendingSkillCount() at 0.
        this.pendingSkillCount = pendingSkillCount;
    }

    public final void setSkills(SkillsItem[] skills) {
        this.skills = skills;
    }

    /**
     * Holds a skill exactly as set, and every field is null or 0 until its setter runs; unlike the
     * NamedItem skill items, it carries no enabled flag.
     */
    public static class SkillsItem implements Serializable {

        private String description;
        private int id;
        private int level;
        private String name;

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setLevel(int level) {
            this.level = level;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getId() {
            return id;
        }

        public final int getLevel() {
            return level;
        }

        public final String getName() {
            return name;
        }
    }
}
