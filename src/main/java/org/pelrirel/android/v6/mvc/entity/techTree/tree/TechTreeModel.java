/*
 * Read side of a tech tree: its items as an array of TechTreeItemModel.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import java.io.Serializable;

public interface TechTreeModel extends Serializable {

    TechTreeItemModel[] getItems();
}
