package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import org.pelrirel.android.v6.mvc.entity.BaseEntity;

/**
 * Holds the tech tree items as one array; the array is stored and returned by reference, so
 * callers share it.
 */
public class CydaRioEntity extends BaseEntity implements CydaRioModel {

    private CydaRioItemModel[] items;

    @Override
    public final CydaRioItemModel[] getItems() {
        return items;
    }

    /**
     * Accepts null or empty; no copy is made and no check is done.
     */
    public final void setItems(CydaRioItemModel[] items) {
        this.items = items;
    }
}
