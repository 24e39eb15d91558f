/*
 * Serializable data holder for buying a resource: a type code, a long amount and a gold price. It
 * exposes only setters, so its values are read through serialization rather than getters.
 */
package org.pelrirel.android.v6.mvc.view.market;

import java.io.Serializable;

public class ResourceBuy implements Serializable
{

    private static final long serialVersionUID = -8267786009022419479L;
    private int type;
    private long amount;
    private int goldPrice;

    public final void setAmount(long amount) {
        this.amount = amount;
    }

    public final void setGoldPrice(int goldPrice) {
        this.goldPrice = goldPrice;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
