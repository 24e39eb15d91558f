/*
 * Implements IEspionageEntity for a user target: besides espionage levels, flags and holdings, it
 * keeps a SpyUser set through setSpyUser. getSpyUser returns that stored user, which is null until
 * set. getSpyAlliance always returns null, the reverse of EspionageAllianceEntity.
 */
package org.pelrirel.android.v6.mvc.entity.commandcenter.spy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class EspionageEntity extends BaseEntity implements IEspionageEntity {
    private static final long serialVersionUID = 2452538991002788023L;
    private boolean canMassInfiltrate;
    private int espionageLevel;
    private int espionageLevelAlliance;
    private int espionageLevelEmperor;
    private int espionageLevelOwn;
    private boolean haveSpiesInfiltrated;
    private HoldingItem[] holdings;
    private boolean isLastReportAvailable;
    /**
     * Held by reference; getSpyUser returns exactly what setSpyUser last received.
     */
    private SpyUser user;

    @Override
    public final int getEspionageLevelEmperor() {
        return espionageLevelEmperor;
    }

    public final void setCanMassInfiltrate(boolean canMassInfiltrate) {
        this.canMassInfiltrate = canMassInfiltrate;
    }

    @Override
    public final int getEspionageLevelOwn() {
        return espionageLevelOwn;
    }

    public final void setEspionageLevel(int espionageLevel) {
        this.espionageLevel = espionageLevel;
    }

    public final void setEspionageLevelAlliance(int espionageLevelAlliance) {
        this.espionageLevelAlliance = espionageLevelAlliance;
    }

    @Override
    public final boolean isCanMassInfiltrate() {
        return canMassInfiltrate;
    }

    @Override
    public final int getEspionageLevelAlliance() {
        return espionageLevelAlliance;
    }

    public final void setEspionageLevelEmperor(int espionageLevelEmperor) {
        this.espionageLevelEmperor = espionageLevelEmperor;
    }

    @Override
    public final SpyUser getSpyUser() {
        return user;
    }

    public final void setEspionageLevelOwn(int espionageLevelOwn) {
        this.espionageLevelOwn = espionageLevelOwn;
    }

    public final void setHaveSpiesInfiltrated(boolean haveSpiesInfiltrated) {
        this.haveSpiesInfiltrated = haveSpiesInfiltrated;
    }

    public final void setHoldings(HoldingItem[] holdings) {
        this.holdings = holdings;
    }

    @Override
    public final boolean isLastReportAvailable() {
        return isLastReportAvailable;
    }

    public final void setLastReportAvailable(boolean isLastReportAvailable) {
        this.isLastReportAvailable = isLastReportAvailable;
    }

    /**
     * Always null here, so callers holding the interface use getSpyUser for this class.
     */
    @Override
    public final SpyAlliance getSpyAlliance() {
        return null;
    }

    public final void setSpyUser(SpyUser user) {
        this.user = user;
    }

    /**
     * Returns the stored array itself; null until setHoldings is called.
     */
    @Override
    public final HoldingItem[] getHoldings() {
        return holdings;
    }

    @Override
    public final boolean isHaveSpiesInfiltrated() {
        return haveSpiesInfiltrated;
    }
}
