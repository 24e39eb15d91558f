/*
 * Serializable data holder for publishing a resource offer: a type code, an int amount and a
 * double price. It exposes only setters, so callers fill it field by field.
 */
package org.pelrirel.android.v6.mvc.view.market;

import java.io.Serializable;

public class ResourcePublish implements Serializable
{

    private static final long serialVersionUID = 4648098330015128062L;
    private int type;
    private int amount;
    private double price;

    public final void setAmount(int amount) {
        this.amount = amount;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final void setType(int type) {
        this.type = type;
    }

}
