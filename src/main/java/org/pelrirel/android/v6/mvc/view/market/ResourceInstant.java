/*
 * Serializable data holder for an instant resource action with a type code and an int amount. Only
 * setters are exposed, so it is written field by field.
 */
package org.pelrirel.android.v6.mvc.view.market;

import java.io.Serializable;

public class ResourceInstant implements Serializable
{

    private static final long serialVersionUID = -3982891434458676489L;
    private int type;
    private int amount;

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
