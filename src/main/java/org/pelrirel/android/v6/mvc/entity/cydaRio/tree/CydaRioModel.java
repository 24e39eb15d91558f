package org.pelrirel.android.v6.mvc.entity.cydaRio.tree;

import java.io.Serializable;

/**
 * Serializable so the model can be passed whole; every item it holds must be serializable too.
 */
public interface CydaRioModel extends Serializable {

    CydaRioItemModel[] getItems();
}
