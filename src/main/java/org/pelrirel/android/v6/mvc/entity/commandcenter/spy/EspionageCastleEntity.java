/*
 * Collects the data for a castle espionage view: alliance id, name and points, espionage levels,
 * one holding, the castles with their alliance name and colour, and a list of spy missions.
 * Setters fill each field, and the getters return the same references, so callers can change the
 * Castle array and the missions list through them. The nested Castle class is static and
 * Serializable, so castles serialize together with the entity.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import java.io.Serializable;
import java.util.ArrayList;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageCastleEntity extends BaseEntity {
    private static final long serialVersionUID = -7540283531145912093L;
    private int allianceId;
    private String allianceName;
    private long alliancePoints;
    private Castle[] castles;
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelOwn;
    /**
     * A single HoldingItem, whereas EspionageEntity and EspionageAllianceEntity keep an array of
     * them.
     */
    private HoldingItem holding;
    /**
     * Declared as ArrayList rather than List, so setMissions accepts only that class or its
     * subclasses.
     */
    private ArrayList<SpyMission> missions;
    /**
     * Kept as long here, while the holding entities store shortestTravelTime as int.
     */
    private long shortestTravelTime;
    private int spyCount;
    private int spyMissionId;

    public final void setShortestTravelTime(long shortestTravelTime) {
        this.shortestTravelTime = shortestTravelTime;
    }

    public final void setSpyCount(int spyCount) {
        this.spyCount = spyCount;
    }

    public final void setSpyMissionId(int spyMissionId) {
        this.spyMissionId = spyMissionId;
    }

    public final int getAllianceId() {
        return allianceId;
    }

    public final int getEspionageLevelOwn() {
        return espionageLevelOwn;
    }

    public final String getAllianceName() {
        return allianceName;
    }

    public final long getAlliancePoints() {
        return alliancePoints;
    }

    public final int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public final Castle[] getCastles() {
        return castles;
    }

    public final HoldingItem getHolding() {
        return holding;
    }

    public final int getSpyCount() {
        return spyCount;
    }

    /**
     * Returns the list itself; null until setMissions is called.
     */
    public final ArrayList<SpyMission> getMissions() {
        return missions;
    }

    public final void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public final void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public final void setAlliancePoints(long alliancePoints) {
        this.alliancePoints = alliancePoints;
    }

    public final void setCastles(Castle[] castles) {
        this.castles = castles;
    }

    public final void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public final void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public final void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public final void setHolding(HoldingItem holding) {
        this.holding = holding;
    }

    public final void setMissions(ArrayList<SpyMission> missions) {
        this.missions = missions;
    }

    /**
     * One castle's id, alliance name and colour; the colour is kept as the String given to
     * setColor.
     */
    public static class Castle implements Serializable {
        private static final long serialVersionUID = 4574903215621488288L;
        private String allianceName;
        private String color;
        private int id;

        public final String getAllianceName() {
            return allianceName;
        }

        public final String getColor() {
            return color;
        }

        public final void setAllianceName(String allianceName) {
            this.allianceName = allianceName;
        }

        public final void setColor(String color) {
            this.color = color;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final int getId() {
            return id;
        }
    }
}
