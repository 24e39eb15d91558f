/*
 * Xiaomi purchase record holding the cpOrderId and uid strings on the raw PurchaseData interface;
 * getPurchase returns null.
 */
package org.pelrirel.android.v6.billing.xiaomi;

import billing.PurchaseData;

public class XiaomiPurchaseOrder implements PurchaseData {
    String cpOrderId;
    String uid;

    public XiaomiPurchaseOrder(String cpOrderId, String uid) {
        this.cpOrderId = cpOrderId;
        this.uid = uid;
    }

    @Override
    public Object getPurchase() {
        return null;
    }
}
