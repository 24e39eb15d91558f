/*
 * Serializable type for tech tree items; it adds no methods of its own.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import java.io.Serializable;

public interface TechTreeItemModel extends Serializable {
}
