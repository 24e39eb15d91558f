/*
 * Describes one alliance as plain fields: an id, a name, two point totals, a description and an
 * avatar URL with their report and ban flags, and several further flags. Setters store values, and
 * getters return them without checks or conversion. Each field therefore keeps its default of
 * false, 0 or null until it is set, and no flag is derived from another.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.description;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DalnoToEntity extends BaseEntity {
    private String avatarUrl;
    private boolean canChangeAcceptanceState;
    private boolean canJoinAlliance;
    private String description;
    /**
     * hasAvatar and avatarUrl are set independently, so a URL may be present while hasAvatar is
     * false, or the reverse.
     */
    private boolean hasAvatar;
    private boolean hasRights;
    /**
     * An int id that defaults to 0 until setAllianceId is called.
     */
    private int allianceId;
    /**
     * Defaults to false until setIsAllianceOpenForMembers is called.
     */
    private boolean isAllianceOpenForMembers;
    /**
     * Ban and report flags are separate for the avatar and the description, and no setter makes
     * one imply another, so an avatar can be reported without being banned.
     */
    private boolean isAvatarBanned;
    private boolean isAvatarReported;
    private boolean isDescriptionBanned;
    private boolean isDescriptionReported;
    /**
     * A long, like points, so totals above Integer.MAX_VALUE fit without overflow.
     */
    private long militaryPoints;
    private String name;
    private long points;
    
    public final void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
    public final void setCanChangeAcceptanceState(boolean canChangeAcceptanceState) {
        this.canChangeAcceptanceState = canChangeAcceptanceState;
    }
    public final void setCanJoinAlliance(boolean canJoinAlliance) {
        this.canJoinAlliance = canJoinAlliance;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
    public final void setIsDescriptionReported(boolean isDescriptionReported) {
        this.isDescriptionReported = isDescriptionReported;
    }
    public final void setHasAvatar(boolean hasAvatar) {
        this.hasAvatar = hasAvatar;
    }
    public final void setHasRights(boolean hasRights) {
        this.hasRights = hasRights;
    }
    public final void setIsAvatarBanned(boolean isAvatarBanned) {
        this.isAvatarBanned = isAvatarBanned;
    }
    public final void setIsDescriptionBanned(boolean isDescriptionBanned) {
        this.isDescriptionBanned = isDescriptionBanned;
    }
    public final void setMilitaryPoints(long militaryPoints) {
        this.militaryPoints = militaryPoints;
    }
    public final void setName(String name) {
        this.name = name;
    }
    public final void setPoints(long points) {
        this.points = points;
    }
    public final int getAllianceId() {
        return allianceId;
    }
    public final String getAvatarUrl() {
        return avatarUrl;
    }
    public final boolean getHasRights() {
        return hasRights;
    }
    public final boolean getIsAvatarBanned() {
        return isAvatarBanned;
    }
    public final boolean getIsDescriptionBanned() {
        return isDescriptionBanned;
    }
    public final String getDescription() {
        return description;
    }
    public final String getName() {
        return name;
    }
    public final long getMilitaryPoints() {
        return militaryPoints;
    }
    public final long getPoints() {
        return points;
    }
	public final boolean getHasAvatar() {
		return hasAvatar;
	}
	public final boolean getIsAllianceOpenForMembers() {
		return isAllianceOpenForMembers;
	}
	public final boolean getIsAvatarReported() {
		return isAvatarReported;
	}
	public final boolean getCanChangeAcceptanceState() {
		return canChangeAcceptanceState;
	}
	public final boolean getIsDescriptionReported() {
		return isDescriptionReported;
	}
	public final void setAllianceId(int allianceId) {
		this.allianceId = allianceId;
	}
	public final void setIsAllianceOpenForMembers(boolean isAllianceOpenForMembers) {
		this.isAllianceOpenForMembers = isAllianceOpenForMembers;
	}
	public final void setIsAvatarReported(boolean isAvatarReported) {
		this.isAvatarReported = isAvatarReported;
	}
}
