/*
 * Stores the data for destroying a commersial point: an id and info text, distance, points, a
 * terrain type, terrain bonuses and a special resource with a flag. Values go in through the
 * setters and come back unchanged through the getters, with no checks and no derived values. The
 * nested TerrainBonusesItem implements TerrainBonus, so its array can be read by code that handles
 * that interface.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class DestroyCommersialPointEntity extends BaseEntity {

    private static final long serialVersionUID = -3807411734639320481L;
    private int destroyId;
    private String destroyInfo;
    /**
     * Stored independently of specialResource and terrainBonuses; changing one leaves the others
     * as they were.
     */
    private boolean hasSpecialTerrainBonus;
    private SpecialResource specialResource;
    private int distance;
    /**
     * Returned as the same array reference passed to the setter; null if never set.
     */
    private TerrainBonusesItem[] terrainBonuses;
    private String terrainType;
    /**
     * Primitive int, so 0 until setPoints runs; no range is enforced.
     */
    private int points;

    public final int getDestroyId() {
        return destroyId;
    }

    public final String getDestroyInfo() {
        return destroyInfo;
    }

    public final boolean hasSpecialTerrainBonus() {
        return hasSpecialTerrainBonus;
    }

    public final SpecialResource getSpecialResource() {
        return specialResource;
    }

    public final int getDistance() {
        return distance;
    }

    public final TerrainBonusesItem[] getTerrainBonuses() {
        return terrainBonuses;
    }

    public final String getTerrainType() {
        return terrainType;
    }

    public final int getPoints() {
        return points;
    }

    public final void setDestroyId(int destroyId) {
        this.destroyId = destroyId;
    }

    public final void setDestroyInfo(String destroyInfo) {
        this.destroyInfo = destroyInfo;
    }

    public final void setHasSpecialTerrainBonus(boolean hasSpecialTerrainBonus) {
        this.hasSpecialTerrainBonus = hasSpecialTerrainBonus;
    }

    public final void setSpecialResource(SpecialResource specialResource) {
        this.specialResource = specialResource;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
        this.terrainBonuses = terrainBonuses;
    }

    public final void setTerrainType(String terrainType) {
        this.terrainType = terrainType;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    /**
     * A type of its own, not the same class as the TerrainBonusesItem nested in the other destroy
     * entities, though its members match. An array of one cannot hold the others.
     */
    public static class TerrainBonusesItem implements Serializable, TerrainBonus {

        private static final long serialVersionUID = -5060081449960817052L;
        private String value;
        private String text;
        /**
         * False until set, so a freshly built item reports itself as not contributing.
         */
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

    /**
     * Nested holder for a special resource's description, name and numeric id, each passed through
     * unchanged.
     */
    public static class SpecialResource implements Serializable {
        /**
         * Changing this constant makes instances serialized earlier fail to deserialize with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 3340910089102066480L;
        private String description;
        private String name;
        private int specialResourceNameId;

        public final String getDescription() {
            return description;
        }

        public final String getName() {
            return name;
        }

        public final int getSpecialResourceNameId() {
            return specialResourceNameId;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setSpecialResourceNameId(int specialResourceNameId) {
            this.specialResourceNameId = specialResourceNameId;
        }
    }
}
