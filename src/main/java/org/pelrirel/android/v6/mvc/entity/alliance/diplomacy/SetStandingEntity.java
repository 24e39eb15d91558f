/*
 * Holds one alliance's profile for setting a diplomatic standing: avatar, id, name, point totals,
 * member count, the current relation type as an int and a confirmation message. Every member is a
 * plain field with a final getter and setter; nothing is derived or checked, so values come back
 * exactly as they were set.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.diplomacy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class SetStandingEntity extends BaseEntity {

    private static final long serialVersionUID = -7776848771670437372L;

    private String avatar;
    private int id;
    private String name;
    /**
     * Counted separately from militaryPoints; neither value is derived from the other.
     */
    private int points;
    private int militaryPoints;
    private int members;
    /**
     * Stored as a raw int; no mapping to named relation types is made here, so any value,
     * including 0 for an unset field, is returned as is.
     */
    private int currentDiplomaticRelationType;
    /**
     * Text is stored unchanged; getConfirmMessage returns null when no message was set.
     */
    private String confirmMessage;

    public final String getAvatar() {
        return avatar;
    }

    public final String getConfirmMessage() {
        return confirmMessage;
    }

    public final int getCurrentDiplomaticRelationType() {
        return currentDiplomaticRelationType;
    }

    public final int getMembers() {
        return members;
    }

    public final int getMilitaryPoints() {
        return militaryPoints;
    }

    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final int getPoints() {
        return points;
    }

    public final void setConfirmMessage(String confirmMessage) {
        this.confirmMessage = confirmMessage;
    }

    public final void setCurrentDiplomaticRelationType(int currentDiplomaticRelationType) {
        this.currentDiplomaticRelationType = currentDiplomaticRelationType;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setMembers(int members) {
        this.members = members;
    }

    public final void setMilitaryPoints(int militaryPoints) {
        this.militaryPoints = militaryPoints;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPoints(int points) {
        this.points = points;
    }
}
