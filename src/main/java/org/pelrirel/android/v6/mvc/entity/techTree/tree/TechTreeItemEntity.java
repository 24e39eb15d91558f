/*
 * Holds one tech tree item: id, name, type, current level, the levels it can reach, and its
 * requirements with the level they apply to. Values are stored as set, and arrays are returned as
 * the same references. requireAvailableLevels uses boxed Integer, so its entries may be null.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * TechTreeItemModel declares no methods, so code typed on that interface needs a cast to reach
 * these getters.
 */
public class TechTreeItemEntity extends BaseEntity implements TechTreeItemModel {

    private int id;
    private String name;
    private int currentLevel;
    private Integer[] requireAvailableLevels;
    private int requirementsLevel;
    private TechTreeRequirementModel[] requirements;
    private String type;

    public final int getCurrentLevel() {
        return currentLevel;
    }

    public final Integer[] getRequireAvailableLevels() {
        return requireAvailableLevels;
    }

    public final int getRequirementsLevel() {
        return requirementsLevel;
    }

    public final void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRequireAvailableLevels(Integer[] requireAvailableLevels) {
        this.requireAvailableLevels = requireAvailableLevels;
    }

    public final void setRequirements(TechTreeRequirementModel[] requirements) {
        this.requirements = requirements;
    }

    public final void setRequirementsLevel(int requirementsLevel) {
        this.requirementsLevel = requirementsLevel;
    }

    public final TechTreeRequirementModel[] getRequirements() {
        return requirements;
    }

    public final void setType(String type) {
        this.type = type;
    }

}
