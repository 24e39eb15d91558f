/*
 * Carries the details for destroying a colony: an id and info text, distance and travel time,
 * points, population figures, a terrain type, lists of governor and terrain bonuses, and a special
 * resource with its own flag. Every value is stored as given and read back unchanged; no method
 * computes or checks anything. Both bonus item types implement TerrainBonus, so code written
 * against that interface can read text, value and the contributing flag from either list alike.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

import app.adapters.TerrainBonus;

public class DestroyColonyEntity extends BaseEntity {

    private static final long serialVersionUID = -962609810782828388L;
    private int destroyId;
    private String destroyInfo;
    /**
     * Kept by reference and null until set; the getter returns the same array the setter received.
     */
    private GovernorBonusesItem[] governorBonuses;
    /**
     * Kept apart from specialResource: setting one never updates the other, so the flag can be
     * true while getSpecialResource returns null, or the reverse.
     */
    private boolean hasSpecialResourceBonus;
    private int distance;
    /**
     * populationToReturn and returnPopulationTo are set independently; the int stays 0 and the
     * string null until their setters run.
     */
    private int populationToReturn;
    private String returnPopulationTo;
    private int points;
    private SpecialResource specialResource;
    private TerrainBonusesItem[] terrainBonuses;
    private String terrainType;
    /**
     * Primitive ints such as distance, points and travelTime hold 0 until set, and any int,
     * including a negative one, is accepted.
     */
    private int travelTime;

    public final int getDestroyId() {
        return destroyId;
    }

    public final String getDestroyInfo() {
        return destroyInfo;
    }

    public final GovernorBonusesItem[] getGovernorBonuses() {
        return governorBonuses;
    }

    public final boolean hasSpecialResourceBonus() {
        return hasSpecialResourceBonus;
    }

    public final int getDistance() {
        return distance;
    }

    public final int getPopulationToReturn() {
        return populationToReturn;
    }

    public final String getReturnPopulationTo() {
        return returnPopulationTo;
    }

    public final int getPoints() {
        return points;
    }

    public final SpecialResource getSpecialResource() {
        return specialResource;
    }

    public final TerrainBonusesItem[] getTerrainBonuses() {
        return terrainBonuses;
    }

    public final String getTerrainType() {
        return terrainType;
    }

    public final int getTravelTime() {
        return travelTime;
    }

    public final void setDestroyId(int destroyId) {
        this.destroyId = destroyId;
    }

    public final void setDestroyInfo(String destroyInfo) {
        this.destroyInfo = destroyInfo;
    }

    public final void setGovernorBonuses(GovernorBonusesItem[] governorBonuses) {
        this.governorBonuses = governorBonuses;
    }

    public final void setHasSpecialResourceBonus(boolean hasSpecialResourceBonus) {
        this.hasSpecialResourceBonus = hasSpecialResourceBonus;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setPopulationToReturn(int populationToReturn) {
        this.populationToReturn = populationToReturn;
    }

    public final void setReturnPopulationTo(String returnPopulationTo) {
        this.returnPopulationTo = returnPopulationTo;
    }

    public final void setPoints(int points) {
        this.points = points;
    }

    public final void setSpecialResource(SpecialResource specialResource) {
        this.specialResource = specialResource;
    }

    public final void setTerrainBonuses(TerrainBonusesItem[] terrainBonuses) {
        this.terrainBonuses = terrainBonuses;
    }

    public final void setTerrainType(String terrainType) {
        this.terrainType = terrainType;
    }

    public final void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    /**
     * This governor bonus always reports itself as contributing. Its isContributing returns a
     * constant true, unlike TerrainBonusesItem, whose flag can be set.
     */
    public static class GovernorBonusesItem implements Serializable, TerrainBonus {

        private static final long serialVersionUID = -4929382024950197647L;
        private String value;
        private String text;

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

        /**
         * Constant true, so any code that filters TerrainBonus items by this flag keeps every
         * governor bonus.
         */
        @Override
        public final boolean isContributing() {
            return true;
        }
    }

    /**
     * Terrain bonus whose contributing flag is stored; it stays false until setContributing(true)
     * is called.
     */
    public static class TerrainBonusesItem implements Serializable, TerrainBonus {

        private static final long serialVersionUID = 8690796026636993071L;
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

    /**
     * Static nested holder for one special resource. It is a separate type from
     * DestroyCommersialPointEntity.SpecialResource even though the fields match, so instances are
     * not interchangeable.
     */
    public static class SpecialResource implements Serializable {

        private static final long serialVersionUID = -3672421342340189526L;
        private String description;
        private String name;
        /**
         * Numeric id stored alongside the name; it is 0 until set, and nothing ties it to the name
         * string.
         */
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
