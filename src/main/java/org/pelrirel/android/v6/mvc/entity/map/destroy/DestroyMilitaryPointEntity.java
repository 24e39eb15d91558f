/*
 * Stores the data for destroying a military point: id, info text, distance, points, terrain type
 * and terrain bonuses. Setters and getters pass each value through untouched. Unlike the colony
 * and commersial point entities, it has no special resource and no governor bonuses.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class DestroyMilitaryPointEntity extends BaseEntity {

    private static final long serialVersionUID = 6606628747766831924L;
    private int destroyId;
    private String destroyInfo;
    private int distance;
    /**
     * Kept and returned by reference; null until setTerrainBonuses runs, so callers iterating it
     * must handle null.
     */
    private TerrainBonusesItem[] terrainBonuses;
    private String terrainType;
    /**
     * Primitive int, so 0 until setPoints runs.
     */
    private int points;

    public final int getDestroyId() {
        return destroyId;
    }

    public final String getDestroyInfo() {
        return destroyInfo;
    }

    public final TerrainBonusesItem[] getTerrainBonuses() {
        return terrainBonuses;
    }

    public final String getTerrainType() {
        return terrainType;
    }

    public final int getDistance() {
        return distance;
    }

    public final void setDestroyId(int destroyId) {
        this.destroyId = destroyId;
    }

    public final void setDestroyInfo(String destroyInfo) {
        this.destroyInfo = destroyInfo;
    }

    public final int getPoints() {
        return points;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
        this.terrainBonuses = terrainBonuses;
    }

    public final void setTerrainType(String terrainType) {
        this.terrainType = terrainType;
    }

    /**
     * Nested TerrainBonus whose contributing flag stays false until setContributing(true) is
     * called. It is a distinct class from the same-named types in the other destroy entities.
     */
    public static class TerrainBonusesItem implements Serializable, TerrainBonus {

        private static final long serialVersionUID = -1030574675804195788L;
        private String value;
        private String text;
        private boolean isContributing;

        @Override
        public final boolean isContributing() {
            return isContributing;
        }

        public final void setContributing(boolean contributing) {
            isContributing = contributing;
        }

        public final void setText(String text) {
            this.text = text;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        @Override
        public final String getText() {
            return text;
        }

        @Override
        public final String getValue() {
            return value;
        }
    }
}
