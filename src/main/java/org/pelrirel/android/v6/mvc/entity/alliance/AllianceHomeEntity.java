/*
 * Carries flags, an id and a name for one alliance as plain fields that setters store without
 * checks. Each field keeps its default of false, 0 or null until its setter runs. The getters
 * return fields exactly as stored, and no flag is derived from another.
 */
package org.pelrirel.android.v6.mvc.entity.alliance;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Adds eleven fields to BaseEntity. hasAllianceBoss and hasActiveAllianceBoss are separate flags,
 * and no setter ties them, so one can be true while the other is false.
 */
public class AllianceHomeEntity extends BaseEntity {
    private static final long serialVersionUID = 6055835851468511543L;
    private boolean hasSanctuaries;
    private boolean isMyAlliance;
    private boolean isMemberCandidate;
    /**
     * Defaults to 0 until setAllianceId is called.
     */
    private int allianceId;
    private boolean canInvite;
    private boolean canViewCandidates;
    private boolean hasElections;
    private boolean hasHoldings;
    private boolean hasActiveAllianceBoss;
    /**
     * May be null, and getName returns it with no trimming or checks.
     */
    private String name;
    private boolean hasAllianceBoss;
    
    public final void setHasSanctuaries(boolean hasSanctuaries) {
        this.hasSanctuaries = hasSanctuaries;
    }

    public final void setIsMyAlliance(boolean isMyAlliance) {
        this.isMyAlliance = isMyAlliance;
    }

    public final void setIsMemberCandidate(boolean isMemberCandidate) {
        this.isMemberCandidate = isMemberCandidate;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final boolean getCanViewCandidates() {
        return this.canViewCandidates;
    }

    public final boolean getCanInvite() {
        return this.canInvite;
    }

    public final boolean getHasElections() {
        return this.hasElections;
    }

    public final boolean getHasHoldings() {
        return this.hasHoldings;
    }

    public final boolean getHasActiveAllianceBoss() {
        return this.hasActiveAllianceBoss;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getHasAllianceBoss() {
        return this.hasAllianceBoss;
    }

    public final boolean getHasSanctuaries() {
        return this.hasSanctuaries;
    }

    public final boolean getIsMemberCandidate() {
        return this.isMemberCandidate;
    }

    public final void setAllianceId(int allianceId) {
        this.allianceId = allianceId;
    }

    public final void setCanInvite(boolean canInvite) {
        this.canInvite = canInvite;
    }

    public final void setCanViewCandidates(boolean canViewCandidates) {
        this.canViewCandidates = canViewCandidates;
    }

    public final void setHasActiveAllianceBoss(boolean hasActiveAllianceBoss) {
        this.hasActiveAllianceBoss = hasActiveAllianceBoss;
    }

    public final void setHasAllianceBoss(boolean hasAllianceBoss) {
        this.hasAllianceBoss = hasAllianceBoss;
    }

    public final void setHasElections(boolean hasElections) {
        this.hasElections = hasElections;
    }

    public final void setHasHoldings(boolean hasHoldings) {
        this.hasHoldings = hasHoldings;
    }
}
