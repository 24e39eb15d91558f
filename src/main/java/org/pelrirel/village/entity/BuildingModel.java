/*
 * Per-building render data, read from JSON through BuildingsModel and refreshed from a
 * BuildingInfo through update. Except for colX, colY, colScaleX and colScaleY, which update never
 * touches, update overwrites every field, so a refresh discards the earlier values.
 */
package org.pelrirel.village.entity;

import com.badlogic.gdx.graphics.Texture;

import org.pelrirel.village.IOVillage;

public class BuildingModel {
    private float badgeX;
    private float badgeY;
    private long buildTimeLeft;
    private Texture buildingName;
    /**
     * Copied from BuildingInfo.getId() in update; the checks for ids 91, 92 and 156 test this
     * value.
     */
    private int buildingTypeId;
    private float colScaleX;
    private float colScaleY;
    private float colX;
    private float colY;
    private String img;
    private boolean isNotClickable;
    private int level;
    private long researchTimeLeft;
    private int stage;
    private float x;
    private float y;

    public float getBadgeX() {
        return this.badgeX;
    }

    public float getBadgeY() {
        return this.badgeY;
    }

    public long getBuildTimeLeft() {
        return this.buildTimeLeft;
    }

    public Texture getBuildingName() {
        return this.buildingName;
    }

    public int getBuildingTypeId() {
        return this.buildingTypeId;
    }

    public float getColScaleX() {
        return this.colScaleX;
    }

    public float getColScaleY() {
        return this.colScaleY;
    }

    public float getColX() {
        return this.colX;
    }

    public float getColY() {
        return this.colY;
    }

    public String getImg() {
        return this.img;
    }

    public int getLevel() {
        return this.level;
    }

    public long getResearchTimeLeft() {
        return this.researchTimeLeft;
    }

    public int getStage() {
        return this.stage;
    }

    public float getX() {
        return this.x;
    }

    public float getY() {
        return this.y;
    }

    public boolean isNotClickable() {
        return this.isNotClickable;
    }

    /**
     * Copies the info into this model field by field, with three exceptions decided by building
     * id. The badge offset is fixed for id 91 above level 0 and for id 92 when IOVillage reports
     * view type 12. The stage is forced to 1 for id 156.
     */
    public void update(BuildingInfo buildingInfo) {
        this.buildingTypeId = buildingInfo.getId();
        this.x = buildingInfo.getX();
        this.y = buildingInfo.getY();
        int level = buildingInfo.getLevel();
        this.level = level;
        int buildingTypeId = this.buildingTypeId;
        // Worked cases: id 91 at level 2 gets badge (70, -70). Id 91 at level 0 fails this test
        // and, since 91 is not 92, takes the info's badge. Id 92 with view type 12 reaches the
        // else branch and gets (70, -60).
        if (buildingTypeId == 91 && level > 0) {
            this.badgeX = 70.0f;
            this.badgeY = -70.0f;
        } else if (buildingTypeId != 92 || IOVillage.getViewType() != 12) {
            this.badgeX = buildingInfo.getBadgeX();
            this.badgeY = buildingInfo.getBadgeY();
        } else {
            this.badgeX = 70.0f;
            this.badgeY = -60.0f;
        }
        this.img = buildingInfo.getImg();
        // For id 156 the info's stage is ignored, so the stage set on its BuildingInfo has no
        // effect here.
        if (this.buildingTypeId == 156) {
            this.stage = 1;
        } else {
            this.stage = buildingInfo.getStage();
        }
        this.researchTimeLeft = buildingInfo.getResearchTimeLeft();
        this.buildTimeLeft = buildingInfo.getBuildTimeLeft();
        this.isNotClickable = buildingInfo.isNotClickable();
        this.buildingName = buildingInfo.getBuildingName();
    }
}
