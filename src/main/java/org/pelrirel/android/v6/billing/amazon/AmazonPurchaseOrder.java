/*
 * Amazon purchase data typed on String, whose getPurchase returns null.
 */
package org.pelrirel.android.v6.billing.amazon;

import billing.PurchaseData;

public class AmazonPurchaseOrder implements PurchaseData<String> {
    @Override
    public String getPurchase() {
        return null;
    }
}
