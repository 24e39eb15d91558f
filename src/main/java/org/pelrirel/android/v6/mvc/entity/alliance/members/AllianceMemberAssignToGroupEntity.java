/*
 * Shows an alliance's commanders and the members assigned to each: the outer entity holds a name
 * and an array of CommandersItem, and each commander holds its own id, name and array of
 * AssignedMembersItem. The result is a two-level tree, commanders then member names, built and
 * read only through setters and getters that pass array references through unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberAssignToGroupEntity extends BaseEntity {

    private static final long serialVersionUID = 6877955084359778417L;

    private CommandersItem[] commanders;
    /**
     * The entity's own name, kept apart from each commander's name.
     */
    private String name;

    public static class CommandersItem implements Serializable {

        private static final long serialVersionUID = 6627065267606093617L;

        /**
         * Null until setAssignedMembers is called, so a commander with no assignment data reads as
         * null rather than as an empty array.
         */
        private AssignedMembersItem[] assignedMembers;
        private int id;
        private String name;

        public final AssignedMembersItem[] getAssignedMembers() {
            return assignedMembers;
        }

        public final void setAssignedMembers(AssignedMembersItem[] assignedMembers) {
            this.assignedMembers = assignedMembers;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final int getId() {
            return id;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * Carries only a name, unlike the AssignedMembersItem in AllianceMemberGroupsEntity, which
     * also has a userId; the two are distinct types.
     */
    public static class AssignedMembersItem implements Serializable {

        private static final long serialVersionUID = 5541083955354725078L;

        private String name;

        public final void setName(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }
    }

    public final CommandersItem[] getCommanders() {
        return commanders;
    }

    public final void setCommanders(CommandersItem[] commanders) {
        this.commanders = commanders;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }
}
