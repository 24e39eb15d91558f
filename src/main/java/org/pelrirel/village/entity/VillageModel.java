/*
 * Describes a village scene: its view number, village type, building list, background path and
 * whether it has animations. A static forcedView, shared by all instances, replaces the requested
 * view in every VillageModel built after it is set.
 */
package org.pelrirel.village.entity;

import java.util.List;

public class VillageModel {
    /**
     * Read only in the constructor, so changing it does not alter models that already exist.
     */
    private static int forcedView;
    private String background;
    private List<BuildingInfo> buildings;
    private boolean hasAnimations;
    private int view;
    private int villageType;

    public VillageModel(int view, int villageType, List<BuildingInfo> buildings, String background, boolean hasAnimations) {
        int forcedView = VillageModel.forcedView;
        // Only positive values take effect: forcedView 3 with view 7 gives 3, while 0 or below
        // keeps 7.
        if (forcedView > 0) {
            this.view = forcedView;
        } else {
            this.view = view;
        }
        this.villageType = villageType;
        this.buildings = buildings;
        this.background = background;
        this.hasAnimations = hasAnimations;
    }

    public static void setForcedView(int forcedView) {
        VillageModel.forcedView = forcedView;
    }

    public String getBackground() {
        return this.background;
    }

    public List<BuildingInfo> getBuildings() {
        return this.buildings;
    }

    public int getView() {
        return this.view;
    }

    public int getVillageType() {
        return this.villageType;
    }

    public boolean hasAnimations() {
        return this.hasAnimations;
    }
}
