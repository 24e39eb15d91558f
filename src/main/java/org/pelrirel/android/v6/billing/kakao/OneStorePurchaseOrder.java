/*
 * Mutable record for one purchase. It wraps the product passed to the constructor, which
 * getPurchase returns unchanged, and carries an intention id, txid and receipt that stay unset
 * until their setters are called.
 */
package org.pelrirel.android.v6.billing.kakao;

import org.pelrirel.android.v6.billing.PurchaseOrder;

public class OneStorePurchaseOrder implements PurchaseOrder<com.skplanet.dodo.pdu.b.a> {
    /**
     * Fixed at construction, since no setter replaces it.
     */
    private com.skplanet.dodo.pdu.b.a product;
    private String intentionId;
    private String txid;
    private String receipt;

    public OneStorePurchaseOrder(com.skplanet.dodo.pdu.b.a product) {
        this.product = product;
    }

    @Override
    public com.skplanet.dodo.pdu.b.a getPurchase() {
        return product;
    }

    public String getIntentionId() {
        return intentionId;
    }

    public void setIntentionId(String intentionId) {
        this.intentionId = intentionId;
    }

    public String getTxid() {
        return txid;
    }

    public void setTxid(String txid) {
        this.txid = txid;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }
}
