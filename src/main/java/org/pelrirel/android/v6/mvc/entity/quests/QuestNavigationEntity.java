/*
 * Holds one navigation instruction: a string type, a message, and three integers for location,
 * method and parameter, each set and read directly with no validation.
 */
package org.pelrirel.android.v6.mvc.entity.quests;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class QuestNavigationEntity extends BaseEntity {

    /**
     * Both strings stay null and the three ints stay 0 until their setters run, and nothing here
     * gives a meaning to particular numbers.
     */
    private String type;
    private String navMessage;
    private int location;
    private int navMethod;
    private int param;

    public final int getLocation() {
        return location;
    }

    public final String getNavMessage() {
        return navMessage;
    }

    public final int getNavMethod() {
        return navMethod;
    }

    public final int getParam() {
        return param;
    }

    public final void setLocation(int location) {
        this.location = location;
    }

    public final String getType() {
        return type;
    }


    public final void setNavMessage(String navMessage) {
        this.navMessage = navMessage;
    }

    public final void setNavMethod(int navMethod) {
        this.navMethod = navMethod;
    }

    public final void setParam(int param) {
        this.param = param;
    }

    public final void setType(String type) {
        this.type = type;
    }


}
