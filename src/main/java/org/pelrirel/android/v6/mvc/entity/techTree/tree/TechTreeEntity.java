/*
 * Gives the tech tree's item list to code typed on TechTreeModel; getItems returns the stored
 * array itself, null until setItems runs.
 */
package org.pelrirel.android.v6.mvc.entity.techTree.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

public class TechTreeEntity extends BaseEntity implements TechTreeModel {

    private TechTreeItemModel[] items;

    @Override
    public final TechTreeItemModel[] getItems() {
        return items;
    }

    public final void setItems(TechTreeItemModel[] items) {
        this.items = items;
    }
}
