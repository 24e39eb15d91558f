/*
 * Stores one alliance holding's espionage data (id, name, map position, distance, travel times,
 * spy count and state, and mission and last report ids) as plain fields written through setters.
 * It extends BaseEntity like the other entities in this package.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageAllianceHoldingEntity extends BaseEntity {
    /**
     * Kept fixed so serialized forms stay compatible across changes to the class.
     */
    private static final long serialVersionUID = -2229985223538887268L;
    private int distance;
    private int id;
    private int lastReportId;
    private int missionId;
    private String name;
    private int posX;
    private int posY;
    /**
     * Travel times are int here, whereas EspionageCastleEntity keeps shortestTravelTime as long.
     */
    private int shortestTravelTime;
    private int spyCount;
    private int spyState;
    private int travelTime;

    public final void setDistance(int distance) {
        this.distance = distance;
    }

    public final void setId(int id) {
        this.id = id;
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

    public final void setTravelTime(int travelTime) {
        this.travelTime = travelTime;
    }
}
