/*
 * Carries one building's state as supplied to the village: position, badge offset, level, stage,
 * two countdowns, image name, a click-blocking flag and a name Texture. BuildingModel.update
 * copies every field from it, overriding the badge offset and stage for a few building ids, and
 * VillageModel keeps a list of them.
 */
package org.pelrirel.village.entity;

import com.badlogic.gdx.graphics.Texture;

public class BuildingInfo {
    private float badgeX;
    private float badgeY;

    private long buildTimeLeft;
    private Texture buildingName;
    private int id;
    private String img;
    /**
     * Named as a negative: true marks the building as not clickable, so the default false leaves
     * it clickable.
     */
    private boolean isNotClickable;
    private int level;
    private long researchTimeLeft;
    private int stage;
    private float x;
    private float y;

    /**
     * Stores every argument as given, with no checks. BuildingModel stores id as its
     * buildingTypeId, and for ids 91 and 92 it may replace badgeX and badgeY.
     */
    public BuildingInfo(int id, float x, float y, float badgeX, float badgeY, int level, String img, int stage, long researchTimeLeft, long buildTimeLeft, boolean isNotClickable, Texture buildingName) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.badgeX = badgeX;
        this.badgeY = badgeY;
        this.level = level;
        this.img = img;
        this.stage = stage;
        this.researchTimeLeft = researchTimeLeft;
        this.buildTimeLeft = buildTimeLeft;
        this.isNotClickable = isNotClickable;
        this.buildingName = buildingName;
    }

    /**
     * Leaves numbers at zero, references null and isNotClickable false until the setters are
     * called.
     */
    public BuildingInfo() {
    }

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

    public int getId() {
        return this.id;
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

    public void setBadgeX(float badgeX) {
        this.badgeX = badgeX;
    }

    public void setBadgeY(float badgeY) {
        this.badgeY = badgeY;
    }

    public void setBuildTimeLeft(long buildTimeLeft) {
        this.buildTimeLeft = buildTimeLeft;
    }

    public void setBuildingName(Texture buildingName) {
        this.buildingName = buildingName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNotClickable(boolean isNotClickable) {
        this.isNotClickable = isNotClickable;
    }

    public void setResearchTimeLeft(long researchTimeLeft) {
        this.researchTimeLeft = researchTimeLeft;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
