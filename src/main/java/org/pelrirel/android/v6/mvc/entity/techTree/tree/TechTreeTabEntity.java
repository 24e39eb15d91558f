/*
 * Holds the available tabs as boxed Integers for TechTreeTabModel; getAvailableTabs returns the
 * stored array itself, null until set.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TechTreeTabEntity extends BaseEntity implements TechTreeTabModel {
    private Integer[] availableTabs;

    @Override
    public final Integer[] getAvailableTabs() {
        return availableTabs;
    }

    public final void setAvailableTabs(Integer[] availableTabs) {
        this.availableTabs = availableTabs;
    }
}
