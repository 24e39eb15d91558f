/*
 * Read side of the tab reply: the available tabs, as an Integer array.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import java.io.Serializable;

public interface TechTreeTabModel extends Serializable {
    Integer[] getAvailableTabs();
}
