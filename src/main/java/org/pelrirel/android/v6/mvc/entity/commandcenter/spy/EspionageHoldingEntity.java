/*
 * Stores one holding's espionage data: id, name, position, terrain type, population, distance,
 * travel times, spy count and state, mission and last report ids, plus flags for capital, boxed,
 * pillaged and broken fortress. Each value is written through its own setter. The class extends
 * BaseEntity and keeps a fixed serialVersionUID so serialized forms stay compatible.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageHoldingEntity extends BaseEntity {
    private static final long serialVersionUID = 4751783691416866740L;
    private int distance;
    private int id;
    private boolean isBoxed;
    private boolean isCapital;
    private boolean isFotressBroken;
    private boolean isPillaged;
    private int lastReportId;
    private int missionId;
    private String name;
    private int population;
    private int posX;
    private int posY;
    /**
     * Kept as int here, while EspionageCastleEntity stores the same quantity as long.
     */
    private int shortestTravelTime;
    private int spyCount;
    private int spyState;
    private int terrainType;
    private int travelTime;

    public final void setTerrainType(int terrainType) {
        this.terrainType = terrainType;
    }

    public final void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setBoxed(boolean isBoxed) {
        this.isBoxed = isBoxed;
    }

    public final void setCapital(boolean isCapital) {
        this.isCapital = isCapital;
    }

    /**
     * The parameter and the field it writes share one spelling, which differs from the spelling in
     * the method name.
     */
    public final void setFortressBroken(boolean isFotressBroken) {
        this.isFotressBroken = isFotressBroken;
    }

    public final void setPillaged(boolean isPillaged) {
        this.isPillaged = isPillaged;
    }

    public final void setLastReportId(int lastReportId) {
        this.lastReportId = lastReportId;
    }

    public final void setMissionId(int missionId) {
        this.missionId = missionId;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPopulation(int population) {
        this.population = population;
    }

    public final void setPosX(int posX) {
        this.posX = posX;
    }

    public final void setPosY(int posY) {
        this.posY = posY;
    }

    public final void setShortestTravelTime(int shortestTravelTime) {
        this.shortestTravelTime = shortestTravelTime;
    }

    public final void setSpyCount(int spyCount) {
        this.spyCount = spyCount;
    }

    public final void setSpyState(int spyState) {
        this.spyState = spyState;
    }
}
