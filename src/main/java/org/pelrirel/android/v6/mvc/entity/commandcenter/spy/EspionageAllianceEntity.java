/*
 * Implements IEspionageEntity for an alliance target, storing the alliance's id, name and points
 * together with espionage levels, flags and holdings as setters fill them. getSpyAlliance builds a
 * SpyAlliance from the three alliance fields on every call, while getSpyUser returns null. Code
 * holding only the interface must therefore check which of the two is present.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageAllianceEntity extends BaseEntity implements IEspionageEntity {
    private static final long serialVersionUID = 383712187430586705L;
    private int allianceId;
    private String allianceName;
    /**
     * Kept as long, the type passed into the SpyAlliance constructor below.
     */
    private long alliancePoints;
    private boolean canMassInfiltrate;
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelEmperor;
    private int espionageLevelOwn;
    private boolean haveSpiesInfiltrated;
    private HoldingItem[] holdings;
    private boolean isLastReportAvailable;

    @Override
    public final int getEspionageLevelEmperor() {
        return espionageLevelEmperor;
    }

    public final void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    @Override
    public final int getEspionageLevelOwn() {
        return espionageLevelOwn;
    }

    public final void setAllianceName(String allianceName) {
        this.allianceName = allianceName;
    }

    public final void setAlliancePoints(long alliancePoints) {
        this.alliancePoints = alliancePoints;
    }

    @Override
    public final boolean isCanMassInfiltrate() {
        return canMassInfiltrate;
    }

    @Override
    public final int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public final void setCanMassInfiltrate(boolean canMassInfiltrate) {
        this.canMassInfiltrate = canMassInfiltrate;
    }

    /**
     * Always null for alliances; EspionageEntity is the counterpart that returns a stored user and
     * a null alliance.
     */
    @Override
    public final SpyUser getSpyUser() {
        return null;
    }

    public final void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public final void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    public final void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    @Override
    public final boolean isLastReportAvailable() {
        return isLastReportAvailable;
    }

    public final void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    /**
     * Creates a new SpyAlliance on each call, so two calls give distinct objects, and setter calls
     * made in between show up only in the next result.
     */
    @Override
    public final SpyAlliance getSpyAlliance() {
        return new SpyAlliance(allianceId, allianceName, alliancePoints);
    }

    public final void setHaveSpiesInfiltrated(boolean haveSpiesInfiltrated) {
        this.haveSpiesInfiltrated = haveSpiesInfiltrated;
    }

    /**
     * Returns the stored array itself, or null if setHoldings was not called.
     */
    @Override
    public final HoldingItem[] getHoldings() {
        return holdings;
    }

    public final void setHoldings(HoldingItem[] holdings) {
        this.holdings = holdings;
    }

    public final void setLastReportAvailable(boolean isLastReportAvailable) {
        this.isLastReportAvailable = isLastReportAvailable;
    }

    @Override
    public final boolean isHaveSpiesInfiltrated() {
        return haveSpiesInfiltrated;
    }
}
