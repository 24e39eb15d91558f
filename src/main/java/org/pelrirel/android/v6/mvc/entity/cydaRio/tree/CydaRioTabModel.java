package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

/**
 * Serializable, so the tab list can be written out together with the model.
 */
public interface CydaRioTabModel extends Serializable {
    Integer[] getAvailableTabs();
}
