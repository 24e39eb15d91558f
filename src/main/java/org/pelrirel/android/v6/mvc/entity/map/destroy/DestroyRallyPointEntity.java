/*
 * Stores whether a rally point can be destroyed, together with its id, info text and points
 * string, all passed through setters and getters unchanged.
 */
package org.pelrirel.android.v6.mvc.entity.map.destroy;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class DestroyRallyPointEntity extends BaseEntity {

    /**
     * Primitive, so false until setCanDestroy(true) is called.
     */
    private boolean canDestroy;
    /**
     * Held as a String, unlike the int destroyId of the other destroy entities, so it needs
     * conversion before it can be compared with those.
     */
    private String destroyId;
    private String destroyInfo;
    private String loosePoints;

    public final boolean isCanDestroy() {
        return canDestroy;
    }

    public final String getDestroyId() {
        return destroyId;
    }

    public final String getDestroyInfo() {
        return destroyInfo;
    }

    public final String getLoosePoints() {
        return loosePoints;
    }

    public final void setCanDestroy(boolean canDestroy) {
        this.canDestroy = canDestroy;
    }

    public final void setDestroyId(String destroyId) {
        this.destroyId = destroyId;
    }

    public final void setDestroyInfo(String destroyInfo) {
        this.destroyInfo = destroyInfo;
    }

    public final void setLoosePoints(String loosePoints) {
        this.loosePoints = loosePoints;
    }
}
