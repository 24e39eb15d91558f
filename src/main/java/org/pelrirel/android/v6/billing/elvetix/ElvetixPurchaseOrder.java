/*
 * Package-private Elvetix purchase record whose getPurchase returns an empty string instead of
 * null.
 */
package org.pelrirel.android.v6.billing.elvetix;

import billing.PurchaseData;

class ElvetixPurchaseOrder implements PurchaseData<String> {
    public ElvetixPurchaseOrder() {
    }

    @Override
    public String getPurchase() {
        return "";
    }
}
