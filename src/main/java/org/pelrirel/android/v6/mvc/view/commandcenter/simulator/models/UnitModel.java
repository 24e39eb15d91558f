/*
 * Serializable view model of one unit type: combat and economy stats, requirement entries, and
 * field and garrison counts. The two-argument constructor takes every stat from the full-info
 * entity and the two counts from the optional per-player info; a missing info leaves both counts
 * at 0. Equality compares type only. After construction only the counts and the type can be
 * changed through setters.
 */
package org.pelrirel.android.v6.mvc.view.commandcenter.simulator.models;

import androidx.annotation.Nullable;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.commandcenter.simulator.SimulatorEntity;

public class UnitModel implements Serializable {

    private String name;
    private String type;
    private int attack;
    private int fieldCount;
    private int garrisonCount;
    private int hitPoints;
    private double speed;
    private int carryingCapacity;
    private double pillageStrength;
    private double upkeep;
    private int goldEquivalent;
    private SimulatorEntity.UnitRequirement[] requirements;
    private boolean isSelected;

    public UnitModel() {
    }

    public final int getAttack() {
        return attack;
    }

    public final int getCarryingCapacity() {
        return carryingCapacity;
    }

    public final int getFieldCount() {
        return fieldCount;
    }

    public final int getGarrisonCount() {
        return garrisonCount;
    }

    public final int getGoldEquivalent() {
        return goldEquivalent;
    }

    @Override
    public final boolean equals(Object o) {
        // Units are equal when their type strings match, whatever their counts or stats; type must
        // be non-null on this instance.
        return type.equals(((UnitModel) o).type);
    }

    public final int getHitPoints() {
        return hitPoints;
    }

    public final double getPillageStrength() {
        return pillageStrength;
    }

    public final String getName() {
        return name;
    }

    public final String getType() {
        return type;
    }

    public final SimulatorEntity.UnitRequirement[] getRequirements() {
        return requirements;
    }

    public final double getSpeed() {
        return speed;
    }

    public final double getUpkeep() {
        return upkeep;
    }

    public final void setFieldCount(int fieldCount) {
        this.fieldCount = fieldCount;
    }

    public final void setGarrisonCount(int garrisonCount) {
        this.garrisonCount = garrisonCount;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Sets only type; every stat and count stays zero and name stays null, yet equals still
     * matches this instance against a fully built unit with the same type.
     */
    public UnitModel(String type) {
        this.type = type;
    }

    /**
     * unitsFullInfo must be non-null because every stat is read from it; unitsInfo may be null, as
     * its annotation states.
     */
    public UnitModel(@Nullable SimulatorEntity.UnitsInfo unitsInfo, SimulatorEntity.UnitsFullInfo unitsFullInfo) {
        type = unitsFullInfo.getType();
        name = unitsFullInfo.getName();
        attack = unitsFullInfo.getAttack();
        hitPoints = unitsFullInfo.getHitPoints();
        speed = unitsFullInfo.getSpeed();
        carryingCapacity = unitsFullInfo.getCarryingCapacity();
        pillageStrength = unitsFullInfo.getPillageStrength();
        upkeep = unitsFullInfo.getUpkeep();
        goldEquivalent = unitsFullInfo.getGoldEquivalent();
        requirements = unitsFullInfo.getRequirements();
        // Without per-player info the field and garrison counts keep their default of 0.
        if (unitsInfo != null) {
            fieldCount = unitsInfo.getFieldCount();
            garrisonCount = unitsInfo.getGarrisonCount();
        }
    }
}
