/*
 * Lists the members under one commander: the commander's name and an array of AssignedMembersItem,
 * each holding a name and a userId. Setters and getters pass the values and the array reference
 * through unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.alliance.members;

import java.io.Serializable;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class AllianceMemberGroupsEntity extends BaseEntity {

    /**
     * Changing this value makes instances serialized under the old value fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String commanderName;
    /**
     * Null until setMembers is called.
     */
    private AssignedMembersItem[] members;

    /**
     * Holds a userId besides the name, so two members with the same name remain distinct; it is a
     * separate type from the same-named class in AllianceMemberAssignToGroupEntity.
     */
    public static class AssignedMembersItem implements Serializable {

        private static final long serialVersionUID = -7205713352586854665L;

        private String name;
        private int userId;

        public final int getUserId() {
            return userId;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setUserId(int userId) {
            this.userId = userId;
        }

        public final String getName() {
            return name;
        }
    }

    public final String getCommanderName() {
        return commanderName;
    }

    public final AssignedMembersItem[] getMembers() {
        return members;
    }

    public final void setCommanderName(String commanderName) {
        this.commanderName = commanderName;
    }

    public final void setMembers(AssignedMembersItem[] members) {
        this.members = members;
    }
}
